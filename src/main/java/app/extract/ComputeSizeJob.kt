/*
 * Sums file lengths off the main thread, then passes the total to ShowSizeJob on the main
 * dispatcher.
 */
package app.extract

import app.dialog.BindingBottomSheetFragment
import app.ui.binding.DetailsBottomSheetBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ComputeSizeJob(private val items: List<Any>,
                     private val fragment: BindingBottomSheetFragment<DetailsBottomSheetBinding>,
                     private val binding: DetailsBottomSheetBinding) {
    suspend fun run() {
        // computeTotalSize casts each item to File, so every item must be a File or this throws
        // ClassCastException; an empty list sums to 0.
        val size = withContext(Dispatchers.IO) { computeTotalSize(items) }
        withContext(Dispatchers.Main) { ShowSizeJob(fragment, binding, size).run() }
    }
}

/** Total bytes of the given files. */
fun computeTotalSize(items: List<Any>): Long = items.sumOf { (it as java.io.File).length() }
