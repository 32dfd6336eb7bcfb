/*
 * Shows the success sheet unless the activity state is already saved, labels its allow button with
 * the open string, and makes both buttons close the sheet.
 */
package app.documents2

import app.files.setClickListener
import app.dialog.BindingBottomSheetFragment
import app.ui.binding.SuccessBottomSheetBinding
import com.syneza.zip_extractor.ui.activities.documents.DocumentActivity

internal fun DocumentActivity.setupBottomSheet(itemBinding: BindingBottomSheetFragment<*>) {
    val successBinding = itemBinding.binding as SuccessBottomSheetBinding
    // After state is saved, show's commit would throw IllegalStateException, so the sheet is
    // skipped but its buttons are still wired.
    if (!supportFragmentManager.isStateSaved) {
        itemBinding.show(supportFragmentManager, "CustomBottomSheet")
    }
    successBinding.successButtons.apply {
        allowButton.text = getString(zip.unzip.zipextractor.rarextract.filemanager.zipfile.R.string.open)
        // Both buttons only dismiss the sheet (fragment 1.4 has no dismissNow).
        allowButton.setClickListener {
            itemBinding.closeSheet()
        }
        cancelButton.setClickListener {
            itemBinding.closeSheet()
        }
    }
}
