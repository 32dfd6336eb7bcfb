/*
 * Extracts the chosen file into baseDir through the search view model and suspends while each
 * event goes to the mode-0 collector.
 */
package app.actions

import app.archive2.ExtractFileData
import app.model.FileModel
import com.syneza.zip_extractor.ui.activities.search.SearchActivity

suspend fun SearchResultsCollector(
    activity: SearchActivity,
    searchParams: FileModel,
    baseDir: ExtractFileData
) {

    val flow = activity.searchViewModel.extractFile(searchParams.file,baseDir)

    flow.collect(SearchEventCollector(activity,0))
}
