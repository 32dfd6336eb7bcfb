/*
 * Renames one file to a new base name as a flow and emits the renamed File on success. Below
 * Android R on removable storage it uses the document-file rename, and otherwise a plain rename.
 */
package app.archive2

import android.net.Uri
import android.os.Build
import app.media.events.ActionResult
import app.media.events.DeleteLoading
import app.media.events.ErrorResult
import app.media.events.SuccessResult
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.files.isOnRemovableStorage

class RenameFileFlow(
    private val file: File,
    private val name: String,
    private val viewModel: FileViewModel
) {
    fun run(): Flow<ActionResult> = flow {
        emit(DeleteLoading)
        try {

            // Only the base name is compared, so renaming "photo.jpg" to "photo" stops here with
            // an empty-message ErrorResult.
            if (file.nameWithoutExtension == name) {
                emit(ErrorResult(""))
                return@flow
            }

            // This is filled in by whichever rename callback runs. It keeps its initial value if
            // the callback is not invoked before the rename returns.
            var newFile = File("")
            val result = if (
                Build.VERSION.SDK_INT < Build.VERSION_CODES.R &&
                viewModel.repository.fileActions.context.isOnRemovableStorage(Uri.fromFile(file))

            ) {
                viewModel.repository.fileActions.renameDocumentFile(file, name) { path ->
                    newFile = path
                }

            } else {
                viewModel.repository.fileActions.renameFile(file, name) { path ->
                    newFile = path
                }
            }
            if (result) {
                emit(SuccessResult(newFile))
            } else {
                emit(ErrorResult("failr"))
            }

        } catch (e: Exception) {
            // Exceptions from either rename path are emitted rather than thrown, with "Unknown
            // error" when the message is null.
            emit(ErrorResult(e.message ?: "Unknown error"))
        }
    }
}
