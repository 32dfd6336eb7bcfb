package app.actions

import app.model.FileModel
import com.syneza.zip_extractor.ui.activities.search.SearchActivity

internal suspend fun fileRenameListCoroutine(
    activity: SearchActivity,
    item: FileModel,
    name: String
) {
    val f = item.file
    // Each emission of the rename flow goes to ActionResultCollector with kind 0.
    activity.searchViewModel.renameFile(f, name).collect(ActionResultCollector(activity, item, name, 0))
}
