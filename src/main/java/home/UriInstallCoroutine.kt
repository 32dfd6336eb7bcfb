/*
 * Passes an APK URI to the installer helper. Any failure, including a null URI, is shown as a
 * toast with the error message on the main thread.
 */
package home

import android.net.Uri
import app.files.openApkInstaller
import util.showCustomToast
import com.syneza.zip_extractor.ui.fragments.home.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun installUri(uri: Uri?, fragment: HomeFragment) {

    try{
        // A null uri throws NullPointerException here, which the catch below handles.
        uri!!
        val contentResolver = fragment.appContext.contentResolver
        val packageInstaller = fragment.appContext.packageManager.packageInstaller
        openApkInstaller(uri,fragment.appContext)
    }catch (e: Throwable) {
        // The toast is shown on the main dispatcher because the caller's coroutine may be running
        // on another thread.
        withContext(Dispatchers.Main) {
            fragment.appContext.showCustomToast(" ${e.message}")
        }
    }
}
