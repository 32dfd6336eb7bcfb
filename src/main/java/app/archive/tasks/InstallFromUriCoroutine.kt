/*
 * Hands a content Uri to the APK installer for the activity. Any failure is caught, including a
 * null uri tripping the !!, and its message text is shown as a toast.
 */
package app.archive.tasks

import android.net.Uri
import app.files.openApkInstaller
import app.media.util.AppUtils
import com.syneza.zip_extractor.ui.activities.compress_files.ReadCompressFilesActivity

suspend fun installFromUriCoroutine(uri: Uri?, activity: ReadCompressFilesActivity) {
    activity.runCatching {
        val checkedUri = uri!!
        val resolver = activity.contentResolver
        val installer = activity.packageManager.packageInstaller
        openApkInstaller(checkedUri, activity)
    }.onFailure { it ->
        AppUtils.showCustomToast(activity, it.message.toString())
    }
}
