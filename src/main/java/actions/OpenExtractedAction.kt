package actions

import android.content.Intent
import android.view.View
import app.dialog.BindingBottomSheetFragment
import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity
import com.syneza.zip_extractor.ui.activities.compress_files.ReadCompressFilesActivity

/**
 * The success sheet's "Open" after an extraction (kind 4): closes the sheet and shows the extracted folders.
 */
class OpenExtractedAction(
    private val sheet: BindingBottomSheetFragment<*>,
    private val kind: Int,
    private val activity: ReadCompressFilesActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        sheet.dismiss()
        activity.startActivity(Intent(activity, InternalStorageActivity::class.java).putExtra("key", "extract"))
    }
}
