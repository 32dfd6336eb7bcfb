/*
 * Packs four untyped values and a mode into a no-argument callback that casts them, on invoke, to
 * the types that mode expects. In mode 0 it reads the typed password, shows a wait message and
 * starts the extraction job on the IO dispatcher. In mode 1 it passes the first item and the
 * trimmed new name to a rename callback, then dismisses the sheet. Callers must supply values in
 * the order and types each mode casts to, or invoke throws ClassCastException.
 */
package app.archive.tasks

import app.dialog.BindingBottomSheetFragment
import app.media.events.RenameItem
import androidx.lifecycle.lifecycleScope
import app.ui.binding.EnterPasswordBinding
import app.ui.binding.RenameBottomSheetBinding
import archive.ArchiveItem
import com.syneza.zip_extractor.ui.activities.compress_files.ReadCompressFilesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class CompressClickLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val mode: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                val activity = first as ReadCompressFilesActivity
                val item = second as ArchiveItem
                val binding = third as EnterPasswordBinding
                val password = binding.passwordField.text.toString()
                val dialog = fourth as BindingBottomSheetFragment<*>
                val loadingLayer = activity.loadingLayer
                val message = activity.getString(R.string.please_wait)
                loadingLayer.show(message)
                // The job is tied to the activity's lifecycle scope, so it is cancelled if the
                // activity is destroyed.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    compressFilesJob(item, activity, true, password, dialog, binding)
                }
            }
            1 -> {
                val callback = first as ((RenameItem) -> Unit)?
                val items = second as List<ArchiveItem>
                val binding = third as RenameBottomSheetBinding
                // Only items[0] is renamed. An empty list throws IndexOutOfBoundsException and a
                // null callback throws NullPointerException, both before the sheet is dismissed.
                callback!!.invoke(RenameItem(items[0], binding.renameEditText.text.toString().trim()))
                val dialog = fourth as BindingBottomSheetFragment<*>
                dialog.dismiss()
            }
            // Any other mode (Koin's lazy scope lookup) stands in CompressClickLambda.lib.kt, out of the build.
        }
        return Unit
    }
}
