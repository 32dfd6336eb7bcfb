/*
 * Handles the save tap on the extract-file sheet. It checks the password and filename fields and
 * shows a toast, stopping at the first check that fails. Otherwise it picks a name not yet used in
 * the work directory, hides the keyboard and schedules ExtractAction to run after 300 ms with that
 * name.
 */
package app.files

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding
import app.archive.CallbackAdapter
import app.dialog.BindingBottomSheetFragment
import app.media.util.AppUtils
import app.model.FileModel
import app.archive.model.ArchiveType
import app.ui.binding.ExtractFileBinding
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R
import java.io.File
import kotlin.jvm.internal.Ref

class SaveFileClickListener(
    private val binding: ViewBinding,
    private val files: List<Any?>,
    private val passwordRequired: Boolean,
    private val context: Context,
    private val onSuccess: CallbackAdapter?,
    private val onComplete: BindingBottomSheetFragment<*>
) : (View) -> Unit {
    override fun invoke(view: View) {
        binding as ExtractFileBinding
        val password = binding.passwordField.text.toString().trim()
        // Only the first entry decides the type, so files must be non-empty; entries that are
        // neither File nor FileModel fall back to ZIP.
        val archiveType = when (val first = files[0]) {
            is File -> getArchiveType(first)
            is FileModel -> getArchiveType(first.file)
            else -> ArchiveType.ZIP
        }

        val filename = binding.etFilename.text.toString().trim()

        if (passwordRequired && password.isEmpty()) {
            AppUtils.showCustomToast(
                context,
                context.getString(R.string.file_is_password_protected_please_enter_password)
            )
        } else if (binding.passwordField.text.toString().isNotEmpty() && binding.passwordField.text.toString()
                .all { it == ' ' }
        ) {
            // Reached only when no password is required, since a required all-space password trims
            // to empty and fails the first check; the spaces are then cleared.
            AppUtils.showCustomToast(
                context, context.getString(R.string.file_is_password_protected_please_enter_password)
            )
            binding.passwordField.text?.clear()
        } else if (binding.etFilename.text!!.trim().isEmpty()) {
            AppUtils.showCustomToast(context, context.getString(R.string.enter_your_file_name))
        } else {
            var f = File(File(getWorkDirectory(false)), filename)
            val ext =
                if (filename.contains(".")) ".${filename.split(".").last()}" else ""
            val file = Ref.ObjectRef<String>()
            file.element = filename
            var cnt = 0
            // A taken name gets a counter in parentheses, raised until no file of that name
            // exists; ext is empty when the name has no dot.
            while (f.exists()) {
                cnt++
                file.element = "$filename($cnt)$ext"
                f = File(File(getWorkDirectory(false)), file.element)
            }
            hideKeyboard(context, binding.etFilename)
            runDelayed(
                300, ExtractAction(
                    onSuccess, files, file, archiveType, passwordRequired, password,context,onComplete
                )
            )
        }
    }
}
