package app.files

import android.content.Context
import app.archive.CallbackAdapter
import app.archive.model.ArchiveType
import app.archive2.ExtractFileData
import app.dialog.BindingBottomSheetFragment
import app.media.events.FileActionEvent
import app.model.FileModel
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * The extract sheet's confirmed request: closes the sheet and hands the archive with its folder name, type and
 * password to the host as a FileActionEvent.
 */
class ExtractAction(
    private val onSuccess: CallbackAdapter?,
    private val files: List<Any?>,
    private val folderName: Ref.ObjectRef<String>,
    private val archiveType: ArchiveType,
    private val passwordRequired: Boolean,
    private val password: String,
    private val context: Context,
    private val sheet: BindingBottomSheetFragment<*>
) : () -> Unit {
    override fun invoke() {
        sheet.dismiss()
        val archive = when (val first = files[0]) {
            is FileModel -> first.file
            else -> first as File
        }
        onSuccess?.invoke(
            FileActionEvent(archive, ExtractFileData(folderName.element, archiveType, password.isNotEmpty(), password))
        )
    }
}
