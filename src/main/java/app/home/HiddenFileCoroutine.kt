/*
 * Suspending wrapper that asks the home view model to read the showHiddenFile boolean setting.
 */
package app.home

import com.syneza.zip_extractor.ui.activities.main.HomeActivity

class HiddenFileCoroutine(private val homeActivity: HomeActivity) {

    suspend fun run() {
        homeActivity.homeViewModel.readBooleanSetting("showHiddenFile")
    }
}
