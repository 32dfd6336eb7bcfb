/*
 * Filters the activity's full file list by a case-insensitive substring match on the trimmed
 * query, then updates the list on the main thread.
 */
package app.actions

import app.model.FileModel
import com.syneza.zip_extractor.ui.activities.search.SearchActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun filterItems(query: String?, activity: SearchActivity) {
    // The query must not be null; a blank query such as "  " trims to empty and restores the full
    // list instead.
    val cleanedQuery = query!!.trim()
    if (cleanedQuery.isEmpty()) {
        withContext(Dispatchers.Main) { refreshList(activity) }
        return
    }
    val filteredList = ArrayList<FileModel>()
    activity.allFiles.forEach {
        if (it.filename.contains(cleanedQuery, true)) {
            filteredList.add(it)
        }
    }
    // Runs SearchUpdateJob before posting the filtered results.
    withContext(Dispatchers.Main) { SearchUpdateJob(activity, null).invokeSuspend(Unit) }
    withContext(Dispatchers.Main) { SearchResultsPostJob(activity, filteredList, null).invokeSuspend(Unit) }
}
