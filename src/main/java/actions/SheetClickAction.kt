package actions

import android.view.View
import app.dialog.BindingBottomSheetFragment

/** A sheet's cancel button (kinds 7 and 8: delete and rename sheets): closes the sheet. */
class SheetClickAction(private val sheet: BindingBottomSheetFragment<*>, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        sheet.dismiss()
    }
}
