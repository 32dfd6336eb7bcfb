/*
 * Resets the adapter to every file, then after 300 ms runs action 12 to sync the empty layout.
 */
package app.actions

import app.files.runDelayed
import com.syneza.zip_extractor.ui.activities.search.SearchActivity

suspend fun refreshList(activity: SearchActivity) {
    activity.setupAdapter()
    activity.commonAdapter.setItems(activity.allFiles)
    runDelayed(300L, SearchActionLambda(activity, 12))
}
