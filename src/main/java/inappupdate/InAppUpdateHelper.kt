package inappupdate

import android.content.Context
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/** Holds the Play in-app update manager the home screen checks for updates with. */
object InAppUpdateHelper {
    @JvmStatic
    var appUpdateManager: AppUpdateManager? = null

    @JvmStatic
    fun create(context: Context): AppUpdateManager = AppUpdateManagerFactory.create(context)

    /**
     * Asks Play for an update of [type] ("immediate"/"force", else flexible) and starts its flow
     * through [launcher] when one is available; [callback] gets the update info either way.
     */
    fun checkUpdate(
        context: Context, view: View, requestCode: Int, type: String,
        launcher: ActivityResultLauncher<IntentSenderRequest>, callback: (AppUpdateInfo) -> Unit,
        onComplete: () -> Unit, onFailure: (Exception) -> Unit,
    ) {
        val manager = create(context)
        appUpdateManager = manager
        val updateType = if (type == "immediate" || type == "force") AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE
        manager.appUpdateInfo.addOnSuccessListener { info ->
            callback(info)
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(updateType)) {
                manager.startUpdateFlowForResult(info, launcher, AppUpdateOptions.defaultOptions(updateType))
            }
            onComplete()
        }.addOnFailureListener { onFailure(it) }
    }
}
