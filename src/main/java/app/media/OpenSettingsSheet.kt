/*
 * Shows a prepared success sheet over the host activity and relabels its allow button; both
 * buttons only dismiss the sheet.
 */
package app.media

import app.dialog.BindingBottomSheetFragment
import app.files.setClickListener
import app.ui.binding.SuccessBottomSheetBinding
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class OpenSettingsSheet(
    private val frag: MediaFragment,
    private val dialog: BindingBottomSheetFragment<SuccessBottomSheetBinding>,
) {
    fun invokeSuspend() {
        val binding = dialog.binding!!
        val fm = frag.hostActivity.supportFragmentManager
        // Showing is skipped once the activity's state is saved, since a fragment transaction
        // committed then throws. The buttons are still wired in that case.
        if (!fm.isStateSaved) {
            dialog.show(fm, "CustomBottomSheet")
        }
        binding.successButtons
            .apply {
                allowButton.text = frag.getString(R.string.open)
                allowButton.setClickListener { run { dialog.dismiss() } }
                cancelButton.setClickListener { dialog.dismiss() }
            }
    }
}
