/*
 * Compresses the given files through the FileViewModel. Each emission goes to a
 * DeleteResultCollector of kind 9, which also receives the sheet dialog.
 */
package app.storage.tasks

import app.actions.DeleteResultCollector
import app.archive2.CompressFileData
import app.archive2.FileViewModel
import app.dialog.BindingBottomSheetFragment
import app.model.FileModel
import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity
import java.io.File

internal suspend fun InternalStorageActivity.collectFlowCoroutine(
    originals: List<File>,
    params: CompressFileData,
    dialog: BindingBottomSheetFragment<*>,
) {
    // compressFiles takes a mutable list, so a fresh copy of originals is made.
    val flow = (storageViewModel.value as FileViewModel).compressFiles(originals.toMutableList(), params)
    flow.collect(DeleteResultCollector(this, 9, dialog))
}
