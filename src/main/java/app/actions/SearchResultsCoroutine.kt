/*
 * Shares the items' files through searchViewModel.shareFiles and passes every emitted value to
 * SearchEventCollector in mode 1.
 */
package app.actions

import app.model.FileModel
import com.syneza.zip_extractor.ui.activities.search.SearchActivity

internal suspend fun searchResultsList(activity: SearchActivity, items: List<FileModel>) {
    activity.searchViewModel.shareFiles(activity, items.map { it.file }.toList()).collect(
        SearchEventCollector(activity, 1)
    )
}
