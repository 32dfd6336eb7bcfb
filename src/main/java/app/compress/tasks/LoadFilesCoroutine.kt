/*
 * Deletes the underlying files of the given models through the storage view model. Each emitted
 * result goes to DeleteResultCollector kind 2, which also receives the original model list.
 */
package app.compress.tasks

import app.actions.DeleteResultCollector
import app.model.FileModel
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity

suspend fun loadFilesCoroutine(activity: AudioCompressAndAPKFilesActivity, files: List<FileModel>) {
                    activity.storageViewModel.value.deleteFiles(files.map { it.file }.toMutableList()).collect(DeleteResultCollector(activity, 2, files))
}
