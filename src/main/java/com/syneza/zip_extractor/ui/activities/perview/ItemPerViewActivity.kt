/*
 * Shows files full-screen in a swipeable pager that opens at the index passed in the "position"
 * extra. The "isImage" extra picks the data source: AppState.filesList through a MultiTypeAdapter,
 * or AppState.selectedFiles through a FileTypePagerAdapter. initViews does all setup in one pass.
 * It shows a loading dialog, styles the toolbar dark, attaches the adapter and hides the dialog.
 * It also preloads the back-press interstitial that showInterAdAndFinish checks before the screen
 * closes.
 */
package com.syneza.zip_extractor.ui.activities.perview

import app.filelist.MultiTypeAdapter
import android.util.Log
import ui.base.BaseActivity
import com.google.firebase.remoteconfig.internal.b_2
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.AdsManagerX
import app.files.AppState
import app.files.LoadingDialog
import app.files.hide
import app.files.setClickListener
import app.files.setImageClickListener
import app.files.setStatusBarStyle
import app.ui.binding.ActivityItemPerViewBinding
import app.media.util.visible
import app.gallery.ImageMetaData
import app.audioplayer.ShortcutClickListener
import app.adapters.FileTypePagerAdapter
import app.perview.ActivityAction
import app.perview.ActivityItemPerViewBindingInflater
import app.perview.BooleanNoOpAction
import app.perview.ItemPerViewClickListener
import perview.ItemPerViewPageCallback
import app.perview.MetaDataSetter
import app.perview.NoOpAction
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class ItemPerViewActivity :
    BaseActivity<ActivityItemPerViewBinding>(ActivityItemPerViewBindingInflater) {
    lateinit var imageAdapter: MultiTypeAdapter
    lateinit var videoAdapter: FileTypePagerAdapter
    /**
     * While this is true, handleBackPressed skips showInterAdAndFinish entirely, so back does
     * nothing.
     */
    var backPressHandled = false
    /**
     * Page to open first. It stays 0 when the intent has no extras or no "position" key, because
     * getInt then returns 0.
     */
    var position = 0
    var isImage = false
    var isFirstLoad = true
    /**
     * Built on first access, which is the show call early in initViews; both branches below hide
     * it again.
     */
    val loadingDialogHolder by lazy {
        LoadingDialog(this)
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onResume() {
        super.onResume()

    }

    override fun initViews() {
        // With no extras at all, isImage stays false and the file branch below runs.
        intent.extras?.let { ex ->
            position = ex.getInt("position")
            isImage = ex.getBoolean("isImage", false)
        }
        Log.d("TEST_TAG", "initViews: " + "ItemPerViewActivity")
        AdsManagerX.loadNativeAd(
            this@ItemPerViewActivity,
            AdConfigManager.MEDIA_NATIVE_AD,
            binding.nativeAdContainer
        )
        loadingDialogHolder.show(getString(R.string.please_wait))
        binding.toolbar.ivSearch.visible(false)

        binding.toolbar.ivArrowBack.setClickListener(ItemPerViewClickListener(this, 0))

        binding.toolbar.ivInfo.setImageClickListener(ItemPerViewClickListener(this, 1))

        setStatusBarStyle(R.color.black, false)
        binding.toolbar.tvTitle.setTextColor(
            getColor(R.color.white)
        )
        binding.toolbar.ivArrowBack.setBackgroundResource(
            R.drawable.ic_white_backarrow
        )
        binding.toolbar.root.setBackgroundColor(
            getColor(R.color.videoContolerBackgroundtoolbar)
        )
        if (isImage) {
            val previewSizeProvider = b_2(this, 4)

            val chunkQualityProvider = ActivityAction(this, index = 4)
            imageAdapter = MultiTypeAdapter(previewSizeProvider, chunkQualityProvider)
            binding.viewPager.apply {
                // Keeps this many pages built on each side of the current one, so a value of 3
                // allows up to 7 live pages.
                offscreenPageLimit = MAX_PAGE_INDEX_CONST
                adapter = imageAdapter
            }

            // An empty list, a position past its end, or an item that is not ImageMetaData all
            // fail here. The dialog is then hidden, and the screen is closed below.
            val result = runCatching {
                imageAdapter.setItems(AppState.filesList)
                // The cast requires the item at position to be ImageMetaData; its displayName is
                // shortened by setToolbarTitle.
                setToolbarTitle((AppState.filesList[position] as ImageMetaData).displayName)
                loadingDialogHolder.hide()
            }

            if (result.exceptionOrNull() != null) {
                loadingDialogHolder.hide()
                finish()
                setToolbarTitle(getString(R.string.image))
            }

            binding.viewPager.registerOnPageChangeCallback(ItemPerViewPageCallback(this, 0))
        } else {
            binding.viewPager.registerOnPageChangeCallback(ItemPerViewPageCallback(this, 1))
            videoAdapter = FileTypePagerAdapter(
                selectedFiles = AppState.selectedFiles,
                context = this,
                callback = MetaDataSetter(this)
            )
            loadingDialogHolder.hide()
            // finish does not return early, so the rest of initViews, including attaching the
            // adapter and loading ads, still runs for an empty selection.
            if (AppState.selectedFiles.isEmpty()) {
                finish()
            }
            binding.viewPager.adapter = videoAdapter
        }
        // Runs for both branches; passing false jumps straight to the page without a scroll
        // animation.
        binding.viewPager.setCurrentItem(position, false)

        binding.bottomButton.setOnClickListener(ShortcutClickListener(4))
        // Screens opened with the "isCachedImage" extra set get no info button.
        if (intent?.getBooleanExtra("isCachedImage", false) == true) {
            binding.toolbar.ivInfo.hide()
        }
        // Preloaded here so that isInterAdLoaded can already be true when the user presses back.
        AdsManagerX.loadInterAd(
            this@ItemPerViewActivity,
            AdConfigManager.MEDIA_BACK_PRESS_INTER_AD
        )
    }

    override fun handleBackPressed() {
        if (!backPressHandled) showInterAdAndFinish()
    }

    /**
     * Shows the interstitial only if it has finished loading, handing the completion and shown
     * steps to ActivityAction instances with index 0 and 1. With no loaded ad, the screen closes
     * at once.
     */
    fun showInterAdAndFinish() {
        val adKey = AdConfigManager.MEDIA_BACK_PRESS_INTER_AD

        if (AdsManagerX.isInterAdLoaded(adKey)) {
            AdsManagerX.showInterAd(
                activityContext = this@ItemPerViewActivity,
                key = adKey,
                onAdImpression = NoOpAction,
                funBlock = ActivityAction(this, index = 0),
                onRewardOrInterResult = BooleanNoOpAction,
                onAdShowed = ActivityAction(this, index = 1)
            )
        } else {
            finish()
        }
    }

    /**
     * Names longer than 22 characters keep their first 22 characters and gain "..". A 30-character
     * name becomes 24 characters, while a 22-character name is shown unchanged.
     */
    fun setToolbarTitle(fileName: String) {
        val maxChars = 22
        val title = if (fileName.length > maxChars) {
            fileName.substring(0, maxChars) + ".."
        } else {
            fileName
        }
        binding.toolbar.tvTitle.text = title
    }

    companion object {
        /**
         * Used as the pager's offscreen page limit in the image branch.
         */
        const val MAX_PAGE_INDEX_CONST = 3
    }
}
