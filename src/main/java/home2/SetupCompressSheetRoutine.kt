/*
 * Shows the compress result sheet and wires its buttons. Allow, relabelled "open", dismisses the
 * sheet and opens AudioCompressAndAPKFilesActivity with key "compress". Cancel only dismisses.
 */
package home2

import android.content.Intent
import app.ui.binding.SuccessBottomSheetBinding
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity
import com.syneza.zip_extractor.ui.fragments.home.HomeFragment
import app.dialog.BindingBottomSheetFragment
import app.files.setClickListener
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

fun setupCompressSheetRoutine(sheet: BindingBottomSheetFragment<*>, fragment: HomeFragment) {
    // Throws ClassCastException if the sheet's binding is not a SuccessBottomSheetBinding.
    val binding = sheet.binding as SuccessBottomSheetBinding
    // Showing is skipped after the activity saves its state, but the listeners below are still
    // set.
    if (!fragment.homeActivity.supportFragmentManager.isStateSaved) {
        sheet.show(fragment.homeActivity.supportFragmentManager, "CustomBottomSheet")
    }
    val b = binding.successButtons
    b.allowButton.setText(fragment.getString(R.string.open))
    b.allowButton.setClickListener {
        sheet.dismiss()
        fragment.startActivity(Intent(fragment.appContext, AudioCompressAndAPKFilesActivity::class.java).putExtra("key", "compress"))
    }
    b.cancelButton.setClickListener { sheet.dismiss() }
}
