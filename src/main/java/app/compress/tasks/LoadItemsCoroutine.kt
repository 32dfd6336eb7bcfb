/*
 * Suspends until the flow from FileViewModel.extractFile ends, and hands each value it emits to a
 * StateCollector in mode 4 for this activity.
 */
package app.compress.tasks

import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity
import app.archive2.ExtractFileData
import app.archive2.FileViewModel
import app.model.FileModel

suspend fun AudioCompressAndAPKFilesActivity.LoadItemsCoroutine(
    f: FileModel,
    extractFileData: ExtractFileData) {
    (storageViewModel.value as FileViewModel).extractFile(f.file, extractFileData).collect(StateCollector(this, 4))
}
