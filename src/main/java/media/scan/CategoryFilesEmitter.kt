/*
 * Asks the view model's repository for files matching the APK selection, passes isAll through
 * unchanged, and emits the result once as a single list.
 */
package media.scan

import app.files.MediaQueries
import app.model.FileModel
import kotlinx.coroutines.flow.FlowCollector

/** Emits the files the repository finds for [MediaQueries.apkSelection]. */
class CategoryFilesEmitter(private val viewModel: CompressFilesViewModel, private val isAll: Boolean) {
    suspend fun run(emitter: FlowCollector<List<FileModel>>) {
        val repository = viewModel.repository
        val list = repository.queryFiles(MediaQueries.apkSelection(), isAll)
        emitter.emit(list)
    }
}
