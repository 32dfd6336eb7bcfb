/*
 * Takes results for the storage activity through two callback interfaces and picks its behaviour
 * from the mode given at construction. Files picked through ResultCallback go to the host's
 * onFileSelected, except that in mode 2 the code -2 starts an APK install behind an
 * install-permission check. An activity result either exits the app (mode 0) or handles a folder
 * grant. A granted URI is persisted, and when it is not on primary storage it is saved and
 * ActivityAction mode 3 runs one second later.
 */
package app.compress.tasks

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.files.installApk
import kotlinx.coroutines.launch
import app.files.checkInstallPermission
import app.files.runDelayed
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity
import app.storage.callback.ResultCallback
import app.model.FileModel
import app.files.AppState

class StorageResultHandler(
    val host: AudioCompressAndAPKFilesActivity,
    val mode: Int
) : ActivityResultCallback<ActivityResult>, ResultCallback {

    override fun onResult(i: Int, o: Any?) {
        when (mode) {
            2 -> {
                val result = o as FileModel
                if (i != -2) {
                    host.onFileSelected(i, result)
                }
                // A -2 code is never passed to onFileSelected. Instead the model is copied with
                // checked set to true, and the install runs only through checkInstallPermission,
                // with any URI it returns handled by uriPermissionCoroutine on the host's
                // lifecycle scope.
                if (i == -2) {
                    val resultHandler = result.copy(
                        checked = true
                    )

                    val fileUtrilsAdapter = { installApk(host, resultHandler) { uri -> host.lifecycleScope.launch { uriPermissionCoroutine(uri, host) } } }
                    // The flag is set before the permission check runs, whatever that check then
                    // decides.
                    host.isPermissionGranted = true
                    checkInstallPermission(host, fileUtrilsAdapter)
                }
            }
            else -> {
                val result = o as FileModel
                host.onFileSelected(i, result)
            }
        }
    }
    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            0 -> {
                host.exitAppByStatus()
            }
            else -> {
                val result = result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.data
                    if (intent?.data != null) {
                        val uri = intent.data
                        try {
                            // Read and write access are persisted together.
                            host.contentResolver.takePersistableUriPermission(
                                uri!!,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            )
                            if (!uri.toString().contains("primary")) {
                                // Save the SD card URI
                                host.lazyHelper.value.saveSdCardUri(uri.toString())
                                runDelayed(1000L, ActivityAction(host,3))
                            }
                            // Primary and non-primary URIs both return here without finishing.
                            // Only a result that is not OK, missing data or a SecurityException
                            // closes the activity.
                            return
                        } catch (e: SecurityException) {
                            // Handle permission error
                            host.finish()
                            return
                        }
                    }
                }
                AppState.isAdsEnabled = false
                host.finish()
            }
        }
    }

}
