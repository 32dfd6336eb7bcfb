/*
 * Shows a success bottom sheet with its allow button relabelled to open. Either button dismisses
 * the sheet, and allow then runs ActivityAction with code 10.
 */
package app.compress.tasks

import app.dialog.BindingBottomSheetFragment
import app.files.setClickListener
import app.ui.binding.SuccessBottomSheetBinding
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

fun showOpenSheet(sheet: BindingBottomSheetFragment<*>, activity: AudioCompressAndAPKFilesActivity) {
    val binding = sheet.binding as SuccessBottomSheetBinding
    // Skipped once the fragment manager has saved its state, though the buttons below are still
    // configured.
    if (!activity.supportFragmentManager.isStateSaved) {
        sheet.show(activity.supportFragmentManager, "CustomBottomSheet")
    }

    val b = binding.successButtons

    b.allowButton.text = activity.getString(R.string.open)

    b.allowButton.setClickListener { sheet.dismiss(); ActivityAction(activity, 10).invoke() }
    b.cancelButton.setClickListener { sheet.dismiss() }
}
