/*
 * Decides how the details sheet shows the files once CollectFilesJob has filled holder.files,
 * running on the main thread.
 */
package app.extract

import app.dialog.BindingBottomSheetFragment
import app.dispatch4.TaskDispatcher
import app.files.runDelayed
import app.model.FileModel
import app.ui.binding.DetailsBottomSheetBinding

class ExtractFilesJob(private val holder: FileDetailsDialog,
                      private val binding: DetailsBottomSheetBinding,
                      private val fragment: BindingBottomSheetFragment<DetailsBottomSheetBinding>) {
    fun run() {
        if (holder.files.isNotEmpty()) {
            if (holder.files.size == 1) {
                // With exactly one file, its name, path, date and size are bound at once.
                FileDetailsDialog.bindFileInfo(holder, binding, holder.files[0])
            } else {
                // Several files are handed to TaskDispatcher after runDelayed with 100.
                runDelayed(100) { TaskDispatcher(holder, binding, fragment, 14).invoke() }
            }
        } else {
            // With no files, for example a single empty folder, the first selected item itself is
            // shown; runCatching absorbs the ClassCastException if that item is not a FileModel,
            // and then nothing is bound.
            runCatching {
                if (holder.selectedItems.isNotEmpty()) {
                    val files = holder.selectedItems.map { (it as FileModel).file }
                    FileDetailsDialog.bindFileInfo(holder, binding, files[0])
                }
            }
        }
    }
}
