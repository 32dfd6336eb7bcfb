/*
 * Shows a success bottom sheet over the internal-storage screen and wires its two buttons. The
 * allow button is relabelled with the "open" string and goes through NavigateClickListener variant
 * 1, which dismisses the sheet, opens AudioCompressAndAPKFilesActivity with "key"="compress" and
 * finishes the current activity. The cancel button is handed to ViewClickLambda with action 10.
 * Buttons are wired even when the sheet is not shown.
 */
package app.storage.tasks

import app.archive.tasks.ViewClickLambda
import app.dialog.BindingBottomSheetFragment
import app.files.setClickListener
import app.ui.binding.SuccessBottomSheetBinding
import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class BottomSheetContinuation(
    val activity: InternalStorageActivity,
    val sheet: BindingBottomSheetFragment<*>
) {


    fun execute() {
        // The sheet's binding must be a SuccessBottomSheetBinding, otherwise this cast throws
        // ClassCastException.
        val cResolverOfContent = sheet.binding as SuccessBottomSheetBinding

        // Showing a dialog fragment after the activity has saved its state throws
        // IllegalStateException, so showing is skipped in that case.
        when (activity.supportFragmentManager.isStateSaved) {
            false -> {
                sheet.show(activity.supportFragmentManager, "CustomBottomSheet")
            }

            else -> {}
        }

        cResolverOfContent.successButtons.apply {

            allowButton.text = activity.getString(R.string.open)

            // Variant 1 takes the non-zero branch of NavigateClickListener, the compress screen.
            setClickListener(
                view = allowButton,
                action = NavigateClickListener(
                    sheet, activity, 1
                )
            )

            setClickListener(
                view = cancelButton, action = ViewClickLambda(
                    sheet,
                    action = 10
                )
            )
        }
    }

}
