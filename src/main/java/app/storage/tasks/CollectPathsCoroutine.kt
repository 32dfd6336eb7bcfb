/*
 * Deletes the files behind the given models through the FileViewModel and collects the results
 * with a DeleteResultCollector of kind 8.
 */
package app.storage.tasks

import app.actions.DeleteResultCollector
import app.archive2.FileViewModel
import app.model.FileModel
import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity

internal suspend fun InternalStorageActivity.collectPathsCoroutine(
    fileModels: List<FileModel>,
) {
    val files = fileModels.map { it.file }
    val flow = (storageViewModel.value as FileViewModel).deleteFiles(files.toMutableList())
    // The collector receives the models rather than the bare files.
    flow.collect(DeleteResultCollector(this, 8, fileModels))
}
