/*
 * Deletes the chosen search results and passes each delete result to the search screen's handler.
 */
package app.actions

import app.model.FileModel
import com.syneza.zip_extractor.ui.activities.search.SearchActivity

class CollectSelectedFilesJob(
    private val activity: SearchActivity,
    private val selectedFiles: List<FileModel>
) {

    suspend fun run() {

        // Case 0 removes these same models from allFiles on success.
        val collector = DeleteResultCollector(activity, 0, selectedFiles)

        activity.searchViewModel
            .deleteFiles(
                selectedFiles.map { it.file }.toList()
            )
            .collect(collector)
    }
}
