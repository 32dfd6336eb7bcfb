/*
 * Clears the home activity's cache directory by passing it to deleteRecursively from a suspending
 * run.
 */
package app.home

import app.files.deleteRecursively
import com.syneza.zip_extractor.ui.activities.main.HomeActivity

class ClearCacheCoroutine(private val homeActivity: HomeActivity) {

    suspend fun run() { deleteRecursively(homeActivity.cacheDir) }
}
