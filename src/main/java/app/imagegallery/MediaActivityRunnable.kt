package app.imagegallery

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsHelper
import app.analytics.AnalyticsLogger
import app.media.util.AppUtils
import com.syneza.zip_extractor.ui.activities.media.ImagesAndVideoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Kind 2 has no case of its own, so it falls to the else branch and loads images.
 */
class MediaActivityRunnable(private val kind: Int, val activity: ImagesAndVideoActivity) : () -> Unit {
    override fun invoke() {

        when (kind) {
            0 -> {
                activity.onSelectAllCallback()

            }
            1 -> {
                // With permission, the permission layout is hidden and a refresh is scheduled.
                // Without it, the list is cleared only if the permission layout was not visible,
                // and that layout is shown.
                if (AppUtils.hasStoragePermission(activity)) {
                    activity.binding.layoutPermission.visibility = View.GONE
                    activity.scheduleRefresh()
                } else {
                    // show the permission layout and clear the shown list
                    if (activity.binding.layoutPermission.visibility != View.VISIBLE) {
                        activity.binding.layoutPermission.visibility = View.VISIBLE
                        // Only the list for the current mode is emptied.
                        if (activity.isImageMode) {
                            activity.mediaViewModel.setImageFolders(emptyList())
                        } else {
                            activity.albumViewModel.updateVideoList(emptyList())
                        }
                    }

                }
            }
            3 -> {

                AnalyticsLogger.logEvent("TEST_IMAGE_VIDEO_TAG")
                AnalyticsHelper.trackScreen()
                // AdVisibilityTask(activity, 0) runs 500 ms later on the main looper, after the log
                // call.
                Handler(Looper.getMainLooper()).postDelayed(AdVisibilityTask(activity, 0), 500)
            }
            4 -> {
                // Runs on IO inside lifecycleScope, so the load is cancelled when the activity is
                // destroyed.
                activity.lifecycleScope.launch(Dispatchers.IO) { activity.loadAndCollect() }
            }
            else -> {
                activity.lifecycleScope.launch(Dispatchers.IO) { activity.loadImages() }
            }
        }

    }
}
