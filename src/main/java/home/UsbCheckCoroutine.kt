/*
 * Checks for external storage with HasExternalStorageJob on the IO dispatcher, then hands the
 * result to usbLayoutCoroutine on the main dispatcher.
 */
package home

import app.files.HasExternalStorageJob
import com.syneza.zip_extractor.ui.fragments.home.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeFragment.usbCheckCoroutine() {
    val context = appContext
    val hasStorage = withContext(Dispatchers.IO) {
        HasExternalStorageJob(context).run()
    }
    withContext(Dispatchers.Main) {
        usbLayoutCoroutine(hasStorage)
    }
}
