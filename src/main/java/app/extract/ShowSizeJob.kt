/*
 * Shows a computed total size in the details sheet, on the main thread.
 */
package app.extract

import app.dialog.BindingBottomSheetFragment
import app.files.formatFileSize
import app.media.util.ViewUtils.setVisible
import app.ui.binding.DetailsBottomSheetBinding

class ShowSizeJob(private val fragment: BindingBottomSheetFragment<DetailsBottomSheetBinding>,
                  private val binding: DetailsBottomSheetBinding, private val size: Long) {
    fun run() {
        // If the sheet was dismissed before the size arrived, the result is dropped and the views
        // stay as they are.
        if (fragment.isVisible && fragment.isAdded) {
            setVisible(binding.progressBar, false)

            setVisible(binding.tvSize, true)
            binding.tvSize.text = size.formatFileSize()
        }
    }
}
