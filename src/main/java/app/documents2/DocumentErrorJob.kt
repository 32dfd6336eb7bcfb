package app.documents2

import app.dialog.BindingBottomSheetFragment
import app.media.events.ErrorResult
import app.media.util.AppUtils
import com.syneza.zip_extractor.ui.activities.documents.DocumentActivity

/** A failed job with a progress sheet in the documents screen: the message is shown and the sheet dismissed. */
class DocumentErrorJob(
    private val activity: DocumentActivity,
    private val result: ErrorResult,
    private val sheet: BindingBottomSheetFragment<*>
) {
    fun run() {
        AppUtils.showCustomToast(activity, result.message)
        sheet.dismiss()
    }
}
