/*
 * Runs classifyFilesForScan on the given files and emits DeleteLoading, then a success or error
 * result chosen by its boolean answer.
 */
package app.archive2

import app.media.events.ActionResult
import app.media.events.DeleteLoading
import app.media.events.ErrorResult
import app.media.events.SuccessResult
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ValidateFileFlow(
    private val viewModel: FileViewModel,
    private val files: List<File>
) {
    fun run(): Flow<ActionResult> = flow {

        emit(DeleteLoading)

        try {

            val result = viewModel.repository.fileActions.classifyFilesForScan(files)
            // The result is emitted only after a fixed two-second suspension that follows the
            // classification call.
            delay(2000)
            if (result) {
                emit(SuccessResult(File("")))
            } else {
                emit(ErrorResult("faild"))
            }

        } catch (e: Exception) {
            emit(ErrorResult(e.message ?: "Unknown error"))
        }
    }
}
