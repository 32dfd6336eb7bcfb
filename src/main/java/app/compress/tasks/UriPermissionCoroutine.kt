/*
 * Opens the APK installer for the given URI. Any exception thrown inside, including the one from a
 * null URI at the non-null assertion, is caught, and its message is shown as a custom toast.
 */
package app.compress.tasks

import android.net.Uri
import app.files.openApkInstaller
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity
import app.media.util.AppUtils

suspend fun uriPermissionCoroutine(data: Uri?, activity: AudioCompressAndAPKFilesActivity) {
    runCatching {
        val uri = data!!
        val contentResolver = activity.contentResolver
        val packageInstaller = activity.packageManager.packageInstaller
        openApkInstaller(uri, activity)
    }.exceptionOrNull()?.let { e ->
        AppUtils.showCustomToast(activity, e.message.toString())
    }
}
