package app.actions

import app.files.MediaCategory
import app.files.MediaQueries
import app.model.FileModel
import com.syneza.zip_extractor.ui.activities.search.SearchActivity

class LoadVideoListJob(
    private val activity: SearchActivity,
    private val item: FileModel
) {

    suspend fun run() {

        // Passes the adapter's current items, the VEDIO category and item to processSelection, and suspends
        // until it returns.
        MediaQueries.processSelection(
            activity,
            activity.commonAdapter.currentItems() as List<FileModel>,
            MediaCategory.VEDIO,
            item
        )
    }
}
