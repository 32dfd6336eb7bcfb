/*
 * Handles a successful in-app update check: the result is cast to AppUpdateInfo, its fields are
 * logged, and then one branch is chosen. In mode 2, an update that is already downloaded shows a
 * snackbar on the given view. Otherwise an available update may start the Play update flow through
 * InAppUpdateHelper's manager, and every other case reports no update through onNoUpdate. The
 * method returns Unit to fit its (Any?) -> Any type.
 */
package app.update

import android.content.IntentSender
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import app.media.util.ViewUtils
import ni.ViewFinder
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import inappupdate.InAppUpdateHelper
import app.callbacks.ZoomTouchGuard

class UpdateCheckResultHandler(
    val mode: Int,
    val view: View?,
    val updateType: String,
    val onUpdateAvailable: ((AppUpdateInfo) -> Unit)?,
    val onNoUpdate: (() -> Unit)?,
    val launcher: ActivityResultLauncher<IntentSenderRequest>,
    val onFailure: (() -> Unit)?
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        val param = p1 as AppUpdateInfo
        ViewUtils.d("Update check successful")
        ViewUtils.d("Update availability: ${param.updateAvailability()}")
        ViewUtils.d("Update priority: ${param.updatePriority()}")
        ViewUtils.d("Update staleness days: ${param.clientVersionStalenessDays()}")
        ViewUtils.d("Update available version code: ${param.availableVersionCode()}")

        // The order of branches matters: a downloaded update in any mode other than 2 skips the
        // snackbar and falls through to the availability check.
        when {
            // Install status 11: the update is already downloaded
            param.installStatus() == 11 && mode == 2 -> {
                ViewUtils.d("Update downloaded, showing Snackbar")
                view?.let { safeView ->
                    try {
                        ViewFinder.showSnackbar(
                            safeView,
                            ZoomTouchGuard(safeView, 5)
                        )
                    } catch (e: Exception) {
                        ViewUtils.d(e.message.toString())
                    }
                }
            }
            param.updateAvailability() == 2 -> {
                ViewUtils.d("Update available")
                // The string maps to a Play Core update type. "force" or "immediate" gives 1,
                // "flexible" and any unknown string give 0, and "normal" gives null, which skips
                // the flow.
                val updateInt = when (updateType) {
                    "force", "immediate" -> 1
                    "flexible" -> 0
                    "normal" -> null
                    else -> 0
                }
                updateInt?.let {
                    try {
                        // When the manager is null, no flow starts and onFailure is not called.
                        InAppUpdateHelper.appUpdateManager?.let { manager ->
                            manager.startUpdateFlowForResult(
                                param,
                                launcher,
                                AppUpdateOptions.newBuilder(it).setAllowAssetPackDeletion(true).build()
                            )
                        }
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                        ViewUtils.d("Error starting update flow: ${e.message}")
                        onFailure?.invoke()
                    }
                }
                // Runs for every available update, even when the type was "normal", the manager
                // was null, or the flow failed and onFailure already ran.
                onUpdateAvailable?.invoke(param)
            }
            else -> {
                ViewUtils.d("No update available")
                onNoUpdate?.invoke()
            }
        }
        return Unit
    }
}
