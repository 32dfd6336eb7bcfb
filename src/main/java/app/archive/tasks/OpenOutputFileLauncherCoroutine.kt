/*
 * Switches to the main thread before opening the extracted file, because the opener dismisses a
 * dialog and starts activities.
 */
package app.archive.tasks

import app.dialog.BindingBottomSheetFragment
import archive.ArchiveItem
import com.syneza.zip_extractor.ui.activities.compress_files.ReadCompressFilesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun openOutputFileLauncherCoroutine(
    dialog: BindingBottomSheetFragment<*>,
    activity: ReadCompressFilesActivity,
    file: java.io.File,
    item: ArchiveItem,
) {
    withContext(Dispatchers.Main) { openOutputFileCoroutine(dialog, activity, file, item) }
}
