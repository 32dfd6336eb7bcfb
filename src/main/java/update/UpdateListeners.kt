package update

import android.view.View
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import inappupdate.InAppUpdateHelper
import timber.log.Timber

/** Once a flexible update has downloaded, offers the restart that installs it. */
class InstallProgressListener(private val view: View) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            Snackbar.make(view, "An update has been downloaded.", Snackbar.LENGTH_INDEFINITE)
                .setAction("Restart") { InAppUpdateHelper.appUpdateManager?.completeUpdate() }
                .show()
        }
    }
}

/** The listener the home screen unregisters when it goes away. */
class UpdateInstallListener : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {}
}

/** Hands the update info to [onInfo]. */
class UpdateSuccessListener(val kind: Int, private val onInfo: (Any?) -> Any?) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) {
        onInfo(info)
    }
}

/** Logs a failed update check. */
class UpdateFailureListener(val view: View?, val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Timber.e(e, "update check failed")
    }
}
