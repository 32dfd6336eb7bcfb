/*
 * Runnable whose kind picks one of two jobs for ImagesAndVideoActivity. Kind 0 finds the pager
 * fragment whose tag is built from selectedCount. It shows the flAd container only when that
 * fragment holds items. The fragment types are checked one by one, and an unmatched type or a
 * missing fragment leaves the container as it is. Any other kind posts MediaActivityTask with kind
 * 5 after 150 ms.
 */
package app.imagegallery

import app.files.runDelayed
import app.files.show
import app.analytics.AnalyticsHelper
import app.analytics.AnalyticsLogger
import app.media.MediaFragment
import app.media.MediaListFragment
import app.media.MediaPickerFragment
import app.media.MediaPickerFragment2
import com.syneza.zip_extractor.ui.activities.media.ImagesAndVideoActivity

class AdVisibilityTask(private val activity: ImagesAndVideoActivity, private val kind: Int) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val adapter = activity.adapterPager
                // ViewPager2 tags its fragments as "f" + item id.
                val imagesFragment =
                    adapter.fragmentManager.findFragmentByTag("f${activity.selectedCount ?: 0}")
                AnalyticsLogger.logEvent("TEST_IMAGE_VIDEO_TAG")
                val adapter1 = activity.adapterPager
                adapter1.fragments.toList().size
                AnalyticsHelper.trackScreen()
                when (imagesFragment) {
                    is MediaPickerFragment2 -> {
                        val imageFolderFragment = imagesFragment
                        val position = imageFolderFragment.tempList
                        // This type keeps its items in tempList rather than pendingItems. When
                        // tempList is empty the ad container is left untouched.
                        if (position.isEmpty()) return else activity.binding.flAd.show()
                    }

                    is MediaFragment -> {
                        val mHViewImagesFragment = imagesFragment
                        if (mHViewImagesFragment.pendingItems.isNotEmpty()) {
                            activity.binding.flAd.show()
                        }
                    }

                    is MediaListFragment -> {
                        val galleryFragment = imagesFragment
                        if (galleryFragment.pendingFiles.isNotEmpty()) {
                            activity.binding.flAd.show()
                        }
                    }

                    is MediaPickerFragment -> {
                        val videoFolderFragment = imagesFragment
                        if (videoFolderFragment.pendingItems.isNotEmpty()) {
                            activity.binding.flAd.show()
                        }
                    }

                    else -> {}
                }
            }

            else -> runDelayed(
                150L,
                MediaActivityTask(5, activity, true)
            )
        }
    }
}
