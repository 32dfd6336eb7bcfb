/*
 * Marks loading finished, then calls getWorkDirectory(false) on the main dispatcher, whatever
 * thread the caller used.
 */
package home

import com.syneza.zip_extractor.ui.fragments.home.HomeFragment
import app.files.getWorkDirectory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeFragment.homeLoadCoroutine() {
    isLoading = false
    withContext(Dispatchers.Main) {
        getWorkDirectory(false)
    }
}
