/*
 * Passes an APK Uri to openApkInstaller for InternalStorageActivity and shows any Throwable's
 * message as a toast.
 */
package app.storage

import android.net.Uri
import app.files.openApkInstaller
import app.media.util.AppUtils
import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity

suspend fun installPackageJob(
    uri: Uri?,
    activity: InternalStorageActivity
) {
    try {
        // A null uri fails here with NullPointerException, which the catch below reports.
        val apkUri = uri!!
        val contentResolver = activity.contentResolver
        val packageInstaller = activity.packageManager.packageInstaller
        openApkInstaller(apkUri, activity)
    } catch (throwable: Throwable) {
        AppUtils.showCustomToast(activity, throwable.message.toString())
    }
}
