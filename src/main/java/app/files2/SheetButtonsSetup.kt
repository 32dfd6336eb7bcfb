/*
 * Shows the success bottom sheet on the activity's fragment manager and wires its two buttons; the
 * allow button is relabelled as open, and both buttons only dismiss the sheet.
 */
package app.files2

import app.dialog.BindingBottomSheetFragment
import app.files.setClickListener
import app.media.MediaListFragment as VideoFragment
import app.ui.binding.SuccessBottomSheetBinding
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

internal fun SheetButtonsSetup(sheet: BindingBottomSheetFragment<*>, frag: VideoFragment) {

    val bindingData = sheet.binding as SuccessBottomSheetBinding
    // Showing after state is saved would make the fragment commit throw, so the sheet is then not
    // shown.
    if (!frag.mActivity.supportFragmentManager.isStateSaved) {
        sheet.show(frag.mActivity.supportFragmentManager, "CustomBottomSheet")
    }

    bindingData.successButtons.allowButton.text = frag.getString(R.string.open)
    bindingData.successButtons.allowButton.setClickListener {

        sheet.dismiss()
    }
    bindingData.successButtons.cancelButton.setClickListener { sheet.dismiss() }
}
