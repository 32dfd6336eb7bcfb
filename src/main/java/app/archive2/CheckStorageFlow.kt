/*
 * Shares the given files as a cold flow: DeleteLoading is emitted first, then one result depending
 * on whether FileActions.shareFiles returns or throws.
 */
package app.archive2

import android.content.Context
import app.archive.FileActions
import app.media.events.ActionResult
import app.media.events.DeleteLoading
import app.media.events.ErrorResult
import app.media.events.SuccessResult
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CheckStorageFlow(
    private val viewModel: FileViewModel,
    private val context: Context,
    private val files: List<File>
) {
    fun run(): Flow<ActionResult> = flow {

        emit(DeleteLoading)

        try {

            FileActions.shareFiles(context, files)
            emit(SuccessResult(File("")))


        } catch (e: Exception) {
            // Any exception from the share call becomes an ErrorResult, and a null message falls
            // back to "Unknown error".
            emit(ErrorResult(e.message ?: "Unknown error"))
        }
    }
}
