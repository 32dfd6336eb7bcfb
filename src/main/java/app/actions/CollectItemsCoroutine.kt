/*
 * Compresses the selected files' paths into the given target through the search view model and
 * passes every emitted value to a DeleteResultCollector.
 */
package app.actions

import app.dialog.BindingBottomSheetFragment
import app.archive2.CompressFileData
import app.model.FileModel
import com.syneza.zip_extractor.ui.activities.search.SearchActivity

suspend fun collectItems(
    activity: SearchActivity,
    items: List<FileModel>,
    source: CompressFileData,
    dialog: BindingBottomSheetFragment<*>
) {
    // collect suspends until the flow completes.
    activity.searchViewModel.compressFiles(items.map { it.path }.toMutableList(), source).collect(
        DeleteResultCollector(activity, 1, dialog)
    )
}
