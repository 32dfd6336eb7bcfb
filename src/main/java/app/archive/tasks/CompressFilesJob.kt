/*
 * Extracts an archive item into the activity's current directory with the given password. It hands
 * extractFilesAsync three callbacks built from the activity, the sheet and the password binding.
 * Any exception is printed, and it is also shown on the main thread if it has a message.
 */
package app.archive.tasks

import app.callbacks.ActionCallback
import app.dialog.BindingBottomSheetFragment
import app.files.extractFilesAsync
import app.ui.binding.EnterPasswordBinding
import archive.ArchiveItem
import com.syneza.zip_extractor.ui.activities.compress_files.ReadCompressFilesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun compressFilesJob(
    item: ArchiveItem,
    activity: ReadCompressFilesActivity,
    includeDate: Boolean,
    password: String,
    dialog: BindingBottomSheetFragment<*>,
    passwordDialogBinding: EnterPasswordBinding
) {
    try {
        // A null current directory throws NullPointerException here, which the catch treats like
        // any extraction failure.
        val file = activity.getCurrentDirectory()!!
        extractFilesAsync(
            item,
            file,
            activity,
            includeDate,
            password,
            { ActionCallback(activity, dialog, item, 4)(it) },
            ActionCallback(activity, item, passwordDialogBinding, 5),
            ResultCallbackLambda(activity, 1)
        )
    } catch (e: Exception) {
        // An exception with a null message is only printed and never shown.
        e.message?.let { msg ->
            withContext(Dispatchers.Main) {
                showErrorCoroutine(activity, e)
            }
        }
        e.printStackTrace()
    }
}
