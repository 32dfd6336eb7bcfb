/*
 * Asks the view model's repository for files matching the archive MIME selection, passes isAll
 * through unchanged, and emits the result once as a single list.
 */
package media.scan

import app.files.MediaQueries
import app.model.FileModel
import kotlinx.coroutines.flow.FlowCollector

/** Emits the files the repository finds for [MediaQueries.archiveMimeSelection]. */
class DocumentFilesEmitter(private val viewModel: CompressFilesViewModel, private val isAll: Boolean) {
    suspend fun run(emitter: FlowCollector<List<FileModel>>) {
        val repository = viewModel.repository
        val list = repository.queryFiles(MediaQueries.archiveMimeSelection(), isAll)
        emitter.emit(list)
    }
}
