/*
 * Starts the FileViewModel's extraction of one file and passes each emission to an ActionCollector
 * of kind 4.
 */
package app.storage.tasks

import app.archive2.ExtractFileData
import app.archive2.FileViewModel
import app.callbacks.ActionCollector
import app.model.FileModel
import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity

suspend fun InternalStorageActivity.collectDataCoroutine(
    target: FileModel,
    params: ExtractFileData,
) {
    // Throws if storageViewModel holds another type.
    val flow = (storageViewModel.value as FileViewModel)
        .extractFile(target.file, params)
    flow.collect(ActionCollector(this, 4))
}
