/*
 * Passes the adapter's current items, the image category and the chosen item to
 * MediaQueries.processSelection; a null item list throws at the !! assertion.
 */
package app.actions

import app.files.FileCategory
import app.files.MediaQueries
import app.model.FileModel
import com.syneza.zip_extractor.ui.activities.search.SearchActivity

internal suspend fun imageSearchCoroutine(activity: SearchActivity, item: FileModel) {
    MediaQueries.processSelection(
        activity,
        activity.commonAdapter.currentItems()!! as List<FileModel>,
        FileCategory.IMAGE,
        item
    )
}
