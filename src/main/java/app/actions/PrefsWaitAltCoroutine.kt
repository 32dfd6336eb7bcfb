/*
 * Asks the compress view model to load files, passing an empty string.
 */
package app.actions

import com.syneza.zip_extractor.ui.activities.search.SearchActivity

suspend fun prefsWaitAlt(activity: SearchActivity) {
    activity.compressViewModel.value.loadFiles("")
}
