package app.documents2

import app.dialog.BindingBottomSheetFragment
import app.media.events.ErrorResult
import app.media.util.AppUtils
import app.documents.DocumentActionRunnable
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

/** A finished compress with a progress sheet in the documents screen: the progress sheet is dismissed, then the success sheet shows, and the rate prompt after it. */
class DocumentDialogJob(
    private val sheet: BindingBottomSheetFragment<*>,
    private val activity: DocumentActivity
) {
    fun run() {
        sheet.dismiss()
        DocumentActionRunnable(1, activity)()
    }
}
