/*
 * Shows the success bottom sheet on the search screen and wires its buttons: the allow button is
 * relabeled to the open string and gets a click handler built with 1, and cancel gets one built
 * with 2.
 */
package app.actions

import app.archive.tasks.ViewClickLambda
import app.dialog.BindingBottomSheetFragment
import app.files.setClickListener
import app.ui.binding.SuccessBottomSheetBinding
import com.syneza.zip_extractor.ui.activities.search.SearchActivity
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

fun BottomSheetSetup(activity: SearchActivity, sheetFragment: BindingBottomSheetFragment<*>) {
    val binding = sheetFragment.binding as SuccessBottomSheetBinding
    // Showing after state is saved makes FragmentManager throw, so it is skipped; the buttons are
    // wired either way.
    if (!activity.supportFragmentManager.isStateSaved) {
        sheetFragment.show(activity.supportFragmentManager, "CustomBottomSheet")
    }
    val buttonBinding = binding.successButtons
    buttonBinding.allowButton.text = activity.getString(R.string.open)
    buttonBinding.allowButton.setClickListener(ClickHandlerLambda(sheetFragment, activity, 1))
    buttonBinding.cancelButton.setClickListener(ViewClickLambda(sheetFragment, 2))
}
