package app.actions

import app.archive.tasks.ViewClickLambda
import app.dialog.BindingBottomSheetFragment
import app.files.setClickListener
import app.ui.binding.ExtractingBinding
import com.syneza.zip_extractor.ui.activities.search.SearchActivity
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

suspend fun showBottomSheet(activity: SearchActivity, dialog: BindingBottomSheetFragment<*>) {
    val sheetBinding = dialog.binding as ExtractingBinding
    // The sheet is shown only while the state is not saved. The buttons below are
    // wired either way.
    if (!activity.supportFragmentManager.isStateSaved) {
        dialog.show(activity.supportFragmentManager, "CustomBottomSheet")
    }
    sheetBinding.successButtons.allowButton.text = activity.getString(R.string.open)
    sheetBinding.successButtons.cancelButton.setClickListener(ViewClickLambda(dialog, 1))
    // Open runs ClickHandlerLambda index 0, leading to the extract screen. Cancel goes to
    // ViewClickLambda index 1.
    sheetBinding.successButtons.allowButton.setClickListener(ClickHandlerLambda(dialog, activity, 0))
}
