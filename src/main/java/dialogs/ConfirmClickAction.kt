package dialogs

import android.content.Context
import android.view.View
import app.archive.CallbackAdapter
import app.dialog.BindingBottomSheetFragment
import app.media.events.DeleteItems

/** The delete sheet's confirm button (kind 2): closes the sheet and hands the items to delete to the host. */
class ConfirmClickAction(
    private val callback: CallbackAdapter?,
    private val files: List<Any?>,
    private val context: Context,
    private val sheet: BindingBottomSheetFragment<*>,
    private val kind: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        sheet.dismiss()
        callback?.invoke(DeleteItems(files.filterNotNull()))
    }
}
