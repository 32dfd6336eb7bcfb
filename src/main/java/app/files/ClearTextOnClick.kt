/*
 * Click listener that empties a bottom sheet text field: type 0 clears the rename field and any
 * other type clears the compress file-name field.
 */
package app.files

import android.view.View
import androidx.viewbinding.ViewBinding
import app.ui.binding.CompressFileBottomSheetBinding
import app.ui.binding.RenameBottomSheetBinding

class ClearTextOnClick(private val binding: ViewBinding, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // The binding must be of the class the type expects, or the cast throws
        // ClassCastException.
        when (type) {
            0 -> ((binding as RenameBottomSheetBinding).renameEditText.setText(""))
            else -> ((binding as CompressFileBottomSheetBinding).etFilename.setText(""))
        }
    }
}
