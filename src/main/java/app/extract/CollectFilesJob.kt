package app.extract

import app.dialog.BindingBottomSheetFragment
import app.ui.binding.DetailsBottomSheetBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CollectFilesJob(private val holder: FileDetailsDialog, private val binding: DetailsBottomSheetBinding, private val fragment: BindingBottomSheetFragment<DetailsBottomSheetBinding>) {
    suspend fun run() {
        // files is set before ExtractFilesJob reads it; collection runs on IO, the view work on
        // Main.
        holder.files = withContext(Dispatchers.IO) { collectFiles(holder) }
        withContext(Dispatchers.Main) { ExtractFilesJob(holder, binding, fragment).run() }
    }
}
