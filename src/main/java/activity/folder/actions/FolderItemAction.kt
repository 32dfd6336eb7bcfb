/*
 * Runs one follow-up step of the folder item screen each time it is invoked as a no-argument
 * function, and the mode fixed at construction picks the step. Modes 0 and 2 hide the keyboard,
 * and mode 0 also posts a mode 0 FolderItemRunnable on the main looper 800 ms later. Mode 3 calls
 * the activity's permission callback. Every other mode ends in a storage permission request.
 */
package activity.folder.actions

import android.os.Handler
import android.os.Looper
import app.media.util.ViewUtils
import com.syneza.zip_extractor.ui.activities.folderitem.FolderItemActivity
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.AdsManagerX

class FolderItemAction(
    private val activity: FolderItemActivity,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        performAction()
    }

    private fun performAction() {
        when (mode) {
            0 -> {
                ViewUtils.hideKeyboard(activity)
                Handler(Looper.getMainLooper()).postDelayed(
                    FolderItemRunnable(activity,0),
                    800L
                )
            }

            1 -> {
                if (AdsManagerX.isInterAdLoaded(AdConfigManager.COMPRESS_DONE_INTER_AD)) {
                    // The ad's dismiss-or-fail callback is a mode 5 action, which hides the
                    // loading layer before making the same permission request.
                    AdsManagerX.showInterAd(
                        activityContext = activity,
                        key = AdConfigManager.COMPRESS_DONE_INTER_AD,
                        onAdDismissOrFailed = FolderItemAction(activity, 5),
                        onRewardOrInterResult = CallbackNoOp.first,
                    )
                } else {


                    activity.requestStoragePermission()
                }
            }


            2 -> {
                ViewUtils.hideKeyboard(activity)
            }

            3 -> {
                activity.permissionCallback()
            }


            5 -> {
                activity.loadingLayer.hide()
                activity.requestStoragePermission()
            }


            else -> {
                activity.requestStoragePermission()

            }
        }
    }
}
