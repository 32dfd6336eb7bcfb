/*
 * Shows a success bottom sheet over the image fragment's activity and wires its two buttons. The
 * allow button is relabelled with the open string and gets a listener holding this sheet and the
 * fragment; cancel gets one holding only the sheet.
 */
package app.collectors

import app.media.MediaPickerFragment2 as ImageFragment
import app.ui.binding.SuccessBottomSheetBinding
import app.files.setClickListener
import app.dialog.BindingBottomSheetFragment
import app.archive.tasks.ViewClickLambda
import app.media.listeners.ViewActionListener
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

private suspend fun BindingBottomSheetFragment<*>.bottomSheetCoroutine(fragment: ImageFragment) {
    (this.getBinding() as SuccessBottomSheetBinding).run {
        // FragmentManager throws IllegalStateException if a transaction is committed after the
        // state is saved, so the sheet is shown only while the state is not saved. The buttons are
        // still wired either way.
        if (!fragment.mActivity.supportFragmentManager.isStateSaved) {
            this@bottomSheetCoroutine.show(
                fragment.mActivity.supportFragmentManager, "CustomBottomSheet"
            )
        }

        successButtons.run {
            allowButton.text = fragment.getString(R.string.open)

            allowButton.setClickListener(
                ViewActionListener(
                    this@bottomSheetCoroutine, 23, fragment
                )
            )
            cancelButton.setClickListener(ViewClickLambda(this@bottomSheetCoroutine, 15))

        }
    }
}
