package dialogs

import android.content.Context
import android.view.View
import app.archive.CallbackAdapter
import app.dialog.BindingBottomSheetFragment
import app.media.events.RenameItem
import app.media.util.AppUtils
import app.ui.binding.RenameBottomSheetBinding
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/** The rename sheet's confirm button: checks the new name, closes the sheet and hands the item and name to the host. */
class RenameConfirmAction(
    private val binding: RenameBottomSheetBinding,
    private val context: Context,
    private val callback: CallbackAdapter?,
    private val files: List<Any?>,
    private val sheet: BindingBottomSheetFragment<*>
) : (View) -> Unit {
    override fun invoke(view: View) {
        val name = binding.renameEditText.text.toString().trim()
        if (name.isEmpty()) {
            AppUtils.showCustomToast(context, context.getString(R.string.enter_your_file_name))
        } else {
            sheet.dismiss()
            callback?.invoke(RenameItem(files.firstOrNull(), name))
        }
    }
}
