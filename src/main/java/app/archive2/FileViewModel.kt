/*
 * Exposes archive work (compress, delete, extract, rename, share) as cold flows of ActionResult,
 * each built by a helper given this view model and its inputs, so nothing runs until a collector
 * subscribes. Compress, delete and extract pass any exception thrown upstream to emitErrorMessage;
 * a compress element that is neither a File nor a String fails its cast inside the flow and takes
 * that path.
 */
package app.archive2

import android.content.Context
import androidx.lifecycle.ViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import app.media.events.ActionResult
import kotlinx.coroutines.flow.flowOn

class FileViewModel(val repository: ArchiveOperationHolder) : ViewModel() {

    // Every operation runs on the IO dispatcher.
    fun compressFiles(files: List<*>, compressFileData: CompressFileData): Flow<ActionResult> {
        // Callers pass files or their paths.
        return flow { compressionCoroutine(compressFileData, this@FileViewModel, files.map { it as? File ?: File(it as String) }) }
            .catch { emitErrorMessage(it) }
            .flowOn(Dispatchers.IO)
    }

    fun deleteFiles(file: List<File>): Flow<ActionResult> {
        // flowOn comes after catch, so the catch handler also runs on the IO dispatcher.
        return ValidateFileFlow(this, file).run()
            .catch { emitErrorMessage(it) }
            .flowOn(Dispatchers.IO)
    }

    fun extractFile(file: File, fileData: ExtractFileData): Flow<ActionResult> {
        return ExtractFlow(fileData, this, file).run()
            .catch { emitErrorMessage(it) }
            .flowOn(Dispatchers.IO)
    }

    fun renameFile(file: File, newName: String): Flow<ActionResult> {
        return RenameFileFlow(file, newName, this).run()
            .flowOn(Dispatchers.IO)
    }

    fun shareFiles(context: Context, file: List<File>): Flow<ActionResult> {
        return CheckStorageFlow(this, context, file).run()
            .flowOn(Dispatchers.IO)
    }

    /**
     * Callable without an instance of the view model.
     */
    companion object {
        /** Frees the images held in Glide's memory cache; Glide requires the main thread. */
        fun clearCache(context: Context) = com.bumptech.glide.Glide.get(context).clearMemory()
    }
}
