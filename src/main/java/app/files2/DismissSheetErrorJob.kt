package app.files2

import app.dialog.BindingBottomSheetFragment
import app.media.MediaListFragment
import app.media.events.ErrorResult
import app.media.util.AppUtils

/** A failed job with a progress sheet in the media list: the message is shown, the selection cleared and the sheet dismissed. */
class DismissSheetErrorJob(
    private val fragment: MediaListFragment,
    private val result: ErrorResult,
    private val sheet: BindingBottomSheetFragment<*>
) {
    fun run() {
        AppUtils.showCustomToast(fragment.mContext, result.message)
        fragment.clearSelection()
        sheet.dismiss()
    }
}
