/*
 * Compresses the File objects behind the given models through the storage view model and hands
 * each emitted state to a StateCollector built with 3.
 */
package app.compress.tasks

import app.archive2.CompressFileData
import app.model.FileModel
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity

suspend fun AudioCompressAndAPKFilesActivity.collectItems(
    commonFiles: List<FileModel>,
    compressFileData: CompressFileData,
) {
    storageViewModel.value
        .compressFiles(
            files = commonFiles.map { it.file }.toList(),
            compressFileData = compressFileData,
        ).collect(StateCollector(this, 3))
}
