/*
 * Rebuilds or updates the activity's media pager to match its current image mode and layout flag.
 * When the adapter has no live fragments, it builds a fresh adapter and installs it on the pager.
 * Otherwise it passes the layout flag to each existing fragment in place.
 */
package app.imagegallery

import app.adapters.PerViewPagerAdapter
import app.media.MediaFragment
import app.media.MediaPickerFragment2
import app.ui.binding.ActivityImageBinding as ImagesAndVideoBinding
import com.syneza.zip_extractor.ui.activities.media.ImagesAndVideoActivity

class RefreshPagerAdapter(private val activity: ImagesAndVideoActivity) {


    fun run() {
        // Only recreate the adapter when it holds no fragments
        val existingActivePages = activity.adapterPager.fragments.filterNotNull()
        if (existingActivePages.isEmpty()) {
            activity.adapterPager = PerViewPagerAdapter(
                activity = activity,
                isImage = activity.isImageMode,
                isGrid = activity.isListLayout
            )

            val binding = activity.binding as ImagesAndVideoBinding
            // Assigning the new adapter to the activity field alone would leave the pager showing
            // the old one, so it is set on the pager here too.
            binding.viewPagerMedia.adapter = activity.adapterPager
        } else {
            // Just update existing fragments
            for (fragment in existingActivePages) {
                if (fragment is MediaPickerFragment2) {
                    fragment.setGridLayout(activity.isListLayout)
                } else if (fragment is MediaFragment) {
                    fragment.applyLayoutManager(activity.isListLayout)
                }
            }
        }
    }
}
