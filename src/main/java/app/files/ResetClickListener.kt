package app.files

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.viewbinding.ViewBinding
import app.dialog.BindingBottomSheetFragment

/** A sheet's close icon (kind 0 extract sheet, 1 compress sheet): hides the keyboard and closes the sheet. */
class ResetClickListener(
    private val context: Context,
    private val binding: ViewBinding,
    private val sheet: BindingBottomSheetFragment<*>,
    private val kind: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.root.windowToken, 0)
        sheet.dismiss()
    }
}
