/*
 * Validates the compress sheet's input on confirm and, if it passes, hands the non-null selection
 * with a CompressFileData to the host. The Ref holders are shared with whoever built this action:
 * the switch state and password are written on every tap, and the archive name only on success.
 */
package files

import android.content.Context
import android.view.View
import app.archive.CallbackAdapter
import app.archive.model.ArchiveType
import app.archive2.CompressFileData
import app.dialog.BindingBottomSheetFragment
import app.media.events.CompressItems
import app.media.util.AppUtils
import app.ui.binding.CompressFileBottomSheetBinding
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R
import kotlin.jvm.internal.Ref

/**
 * The compress sheet's confirm button: checks the name (and the password when protection is on), then closes the
 * sheet and hands the selection with its CompressFileData to the host.
 */
class ConfirmCompressAction(
    private val archiveName: Ref.ObjectRef<String>,
    private val binding: CompressFileBottomSheetBinding,
    private val context: Context,
    private val selectedType: Ref.ObjectRef<ArchiveType>,
    private val passwordState: Ref.BooleanRef,
    private val passwordText: Ref.ObjectRef<String>,
    private val callback: CallbackAdapter?,
    private val files: List<Any?>,
    private val sheet: BindingBottomSheetFragment<*>
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Trimmed, so "  docs " becomes "docs" and a name of only spaces counts as empty.
        val name = binding.etFilename.text.toString().trim()
        passwordState.element = binding.switchPasswordProtection.isChecked
        // Empty when protection is off, so a password typed earlier is not passed on.
        passwordText.element = if (passwordState.element) binding.etPassword.text.toString() else ""
        // The name is checked before the password, so when both are missing only the name toast
        // shows.
        if (name.isEmpty()) {
            AppUtils.showCustomToast(context, context.getString(R.string.enter_your_file_name))
        } else if (passwordState.element && passwordText.element.isBlank()) {
            AppUtils.showCustomToast(context, context.getString(R.string.please_enter_password))
        } else {
            archiveName.element = name
            // Dismissed before the callback runs; with a null callback the sheet still closes.
            sheet.dismiss()
            callback?.invoke(
                CompressItems(
                    files.filterNotNull(),
                    CompressFileData(name, selectedType.element, passwordState.element, passwordText.element)
                )
            )
        }
    }
}
