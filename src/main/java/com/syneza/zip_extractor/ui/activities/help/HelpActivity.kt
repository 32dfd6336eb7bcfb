/*
 * Shows a swipeable pager of help pages from FileTypePagerAdapter, animated with
 * ZoomPageTransformer. The back arrow, the Okay button and system back all just finish the screen.
 * While pages scroll, the pager's inner RecyclerView gets side padding with clipping turned off,
 * so neighbouring pages show at the edges.
 */
package com.syneza.zip_extractor.ui.activities.help

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.adapters.FileTypePagerAdapter
import app.archive.ZoomPageTransformer
import ui.base.BaseActivity
import app.ui.binding.HelpBinding
import app.files.setClickListener
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class HelpActivity : BaseActivity<HelpBinding>(HelpBinding::inflate) {

    lateinit var pagerAdapter: FileTypePagerAdapter

    override fun initViews() {
        pagerAdapter = FileTypePagerAdapter(this, 0)

        binding.pager.apply {
            adapter = pagerAdapter
            setPageTransformer(ZoomPageTransformer())
            registerOnPageChangeCallback(mPageCallback)
        }

        binding.ivArrowBack.setClickListener {
            finish()
        }

        binding.buttonOkay.setClickListener {
            finish()
        }
    }

    override fun handleBackPressed() {
        finish()
    }

    val mPageCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Runs on every scroll event, so the transformer and padding are set again each
                // time. getChildAt(0) relies on ViewPager2 keeping its RecyclerView as its first
                // child. With clipToPadding false, pages draw into the _20dp padding on both sides
                // instead of being cut off there.
                val offsetPx = resources.getDimension(R.dimen._20dp)
                binding.pager.setPageTransformer(ZoomPageTransformer())
                val v = binding.pager.getChildAt(0) as RecyclerView
                v.setPadding(offsetPx.toInt(), 0, offsetPx.toInt(), 0)
                v.clipToPadding = false
            }
        }
}
