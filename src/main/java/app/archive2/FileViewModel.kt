package app.archive2

import android.content.Context
import androidx.lifecycle.ViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Operations run in IO flows; compression and extraction failures go to ErrorMessageCoroutine with
 * different codes (0 and 1), so handlers can tell them apart.
 */
class FileViewModel(val repository: ArchiveOperationHolder) : ViewModel() {

    // Every operation runs on the IO dispatcher.
    fun compressFiles(file: List<File>, compressData: CompressFileData): Flow<Any> {
        return flow(CompressionCoroutine(compressData, this, file))
            .catch(ErrorMessageCoroutine(0))
            .flowOn(Dispatchers.IO)
    }

    fun deleteFiles(file: List<File>): Flow<Any> {
        return flow(ValidateFileFlow(this, file))
            .catch(DeleteFilesCoroutine(3))
            .flowOn(Dispatchers.IO)
    }

    fun extractFile(file: File, fileData: ExtractFileData): Flow<Any> {
        return flow(ExtractFlow(fileData, this, file))
            .catch(ErrorMessageCoroutine(1))
            .flowOn(Dispatchers.IO)
    }

    /**
     * Rename and share have no catch step, so an exception from their flows reaches the collector.
     */
    fun renameFile(file: File, newName: String): Flow<Any> {
        return flow(RenameFileFlow(file, newName, this))
            .flowOn(Dispatchers.IO)
    }

    fun shareFiles(context: Context, file: List<File>): Flow<Any> {
        return flow(CheckStorageFlow(this, context, file))
            .flowOn(Dispatchers.IO)
    }
}
