/*
 * Handles an activity result for ImagesAndVideoActivity, with kind choosing between two flows.
 * Kind 0 re-enables the tabs, refreshes the current page and toggles search mode for either result
 * code. Any other kind expects a returned URI and keeps persistable read and write permission on
 * it. A cancelled result, a missing URI or a SecurityException closes the activity.
 */
package app.imagegallery

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.files.runDelayed
import com.syneza.zip_extractor.ui.activities.media.ImagesAndVideoActivity

class ActivityResultHandler(private val activity: ImagesAndVideoActivity, private val kind: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.setTabsEnabled(true)
                    activity.refreshCurrentPage()
                    activity.toggleSearchMode()
                } else {
                    activity.setTabsEnabled(true)
                    activity.refreshCurrentPage()
                    activity.toggleSearchMode()
                }
            }

            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.data
                    intent?.let {
                        // With no URI, return@let leaves only the lambda, so control falls through
                        // to the finish() below.
                        val uri = it.data ?: return@let
                        try {
                            // Only SecurityException is caught, and that closes the screen.
                            activity.contentResolver.takePersistableUriPermission(
                                uri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            )
                            val path = uri.toString()
                            // A URI whose text contains "primary" is neither saved nor followed
                            // up, and the screen stays open. Any other URI is stored through
                            // adManager, and MediaActivityRunnable kind 0 runs after 1500 ms.
                            if (!path.contains("primary")) {
                                activity.adManager.saveSdCardUri(uri.toString())
                                runDelayed(
                                    1500L,
                                    MediaActivityRunnable(
                                        0,
                                        activity
                                    )
                                )
                            }
                        } catch (e: SecurityException) {
                            activity.finish()
                        }
                        // Returning here skips the finish() below once a URI was handled. That
                        // holds whether handling succeeded or already finished the activity on
                        // SecurityException.
                        return
                    }
                }
                // Cancelled or no data returned: close the screen.
                activity.finish()
            }
        }
    }
}
