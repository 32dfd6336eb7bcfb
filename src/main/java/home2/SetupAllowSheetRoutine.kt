/*
 * Shows the extract result sheet and wires its buttons. Allow, relabelled "open", dismisses the
 * sheet and opens InternalStorageActivity with key "extract". Cancel only dismisses.
 */
package home2

import android.content.Intent
import app.ui.binding.ExtractingBinding
import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity
import com.syneza.zip_extractor.ui.fragments.home.HomeFragment
import app.dialog.BindingBottomSheetFragment
import app.files.setClickListener
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

fun setupAllowSheetRoutine(sheet: BindingBottomSheetFragment<*>, fragment: HomeFragment) {
    // Throws ClassCastException if the sheet holds any other binding type.
    val binding = sheet.binding as ExtractingBinding
    // Showing is skipped once state is saved, but the buttons are still wired.
    if (!fragment.homeActivity.supportFragmentManager.isStateSaved) {
        sheet.show(fragment.homeActivity.supportFragmentManager, "CustomBottomSheet")
    }
    val b = binding.successButtons
    b.allowButton.setText(fragment.getString(R.string.open))
    b.allowButton.setClickListener {
        sheet.dismiss()
        fragment.startActivity(Intent(fragment.appContext, InternalStorageActivity::class.java).putExtra("key", "extract"))
    }
    b.cancelButton.setClickListener { sheet.dismiss() }
}
