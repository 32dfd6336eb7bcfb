/*
 * Switches to the main dispatcher before running HomeFragmentSuspendAction, so the fragment's load
 * starts on the UI thread.
 */
package app.home

import com.syneza.zip_extractor.ui.activities.main.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeLoadCoroutine(private val homeActivity: HomeActivity) {

    suspend fun run() {
        return withContext(Dispatchers.Main)
        { HomeFragmentSuspendAction(homeActivity).run() }
    }
}
