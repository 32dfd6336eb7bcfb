package app.files

import android.content.Context
import androidx.viewbinding.ViewBinding
import app.ui.binding.ExtractFileBinding
import app.ui.binding.RenameBottomSheetBinding

/** Run once a sheet is up: focuses its name field and opens the keyboard (kind 0 extract sheet, 1 rename sheet). */
class ClearFieldAction(private val binding: ViewBinding, private val context: Context, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val field = when (kind) {
            0 -> (binding as ExtractFileBinding).etFilename
            else -> (binding as RenameBottomSheetBinding).renameEditText
        }
        field.requestFocus()
        showKeyboardFor(context, field)
    }
}
