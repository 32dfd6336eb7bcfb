/*
 * Gathers the actual files behind the selected items for the details sheet. run walks the
 * selection on the IO dispatcher and stores the result in holder.files. Only after that does it
 * switch to the main dispatcher and run ExtractFilesJob, which reads that field.
 */
package app.extract

import app.gallery.ImageFolder
import app.gallery.ImageMetaData
import app.media.model.MediaItem
import app.media.model.AudioEntry
import app.model.FileModel
import java.io.File

import app.dialog.BindingBottomSheetFragment
import app.ui.binding.DetailsBottomSheetBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CollectFilesJob(private val holder: FileDetailsDialog, private val binding: DetailsBottomSheetBinding, private val fragment: BindingBottomSheetFragment<DetailsBottomSheetBinding>) {
    suspend fun run() {
        // Folders contribute only their nested files, and an AudioEntry contributes its entries'
        // paths; unlisted types add nothing, so the list can be empty.
        holder.files = withContext(Dispatchers.IO) { collectFiles(holder) }
        withContext(Dispatchers.Main) { ExtractFilesJob(holder, binding, fragment).run() }
    }
}

/** Every file under the selected items (folders walked), as FileDetailsDialog sums them. */
fun collectFiles(holder: FileDetailsDialog): List<File> =
    holder.selectedItems.flatMap { item ->
        when (item) {
            is FileModel -> FileDetailsDialog.listFilesRecursive(item.file)
            is ImageFolder -> FileDetailsDialog.listFilesRecursive(File(item.folderPath))
            is AudioEntry -> item.items.map { File(it.path) }
            is File -> FileDetailsDialog.listFilesRecursive(item)
            is ImageMetaData -> listOf(item.file)
            is MediaItem -> listOf(item.file)
            else -> emptyList()
        }
    }
