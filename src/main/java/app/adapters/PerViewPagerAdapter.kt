package app.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.media.MediaFragment
import app.media.MediaListFragment
import app.media.MediaPickerFragment
import app.media.MediaPickerFragment2

/**
 * The two tabs of the images and videos screen: all images and the albums, or all videos and the
 * video folders. Each page gets the layout flag as "isGridLayoutManager"; [fragments] holds the
 * pages made so far (null until made).
 */
class PerViewPagerAdapter(activity: FragmentActivity, val isImage: Boolean, val isGrid: Boolean) :
    FragmentStateAdapter(activity) {
    val fragmentManager: FragmentManager = activity.supportFragmentManager
    val fragments: MutableList<Fragment?> = mutableListOf(null, null)

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        val fragment = when {
            isImage && position == 0 -> MediaPickerFragment2()
            isImage -> MediaFragment()
            position == 0 -> MediaListFragment()
            else -> MediaPickerFragment()
        }
        fragment.arguments = Bundle().apply { putBoolean("isGridLayoutManager", isGrid) }
        fragments[position] = fragment
        return fragment
    }
}
