/*
 * Opens the APK installer for the given Uri. A null Uri or any error thrown inside runCatching is
 * caught, and its message is shown as a toast.
 */
package app.actions

import android.net.Uri
import app.files.openApkInstaller
import app.files.showToast
import com.syneza.zip_extractor.ui.activities.search.SearchActivity

internal suspend fun installUriList(uri: Uri?, activity: SearchActivity) {
    runCatching {
        activity.contentResolver
        activity.packageManager.packageInstaller
        openApkInstaller(uri!!, activity)
    }.onFailure { ex ->
        activity.showToast(ex.message.toString())
    }
}
