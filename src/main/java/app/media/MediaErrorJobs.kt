package app.media

import app.dialog.BindingBottomSheetFragment
import app.media.events.ErrorResult
import app.media.util.AppUtils

/** A failed job with a progress sheet in the media grid: the message is shown, the selection reset and the sheet dismissed. */
class MediaRefreshRetry(
    private val fragment: MediaFragment,
    private val result: ErrorResult,
    private val sheet: BindingBottomSheetFragment<*>
) {
    fun run() {
        AppUtils.showCustomToast(fragment.mContext, result.message)
        fragment.deselectAll()
        sheet.dismiss()
    }
}

/** The same for the media picker: the message is shown, the selection cleared and the sheet dismissed. */
class MediaPickerRefresh(
    private val fragment: MediaPickerFragment,
    private val result: ErrorResult,
    private val sheet: BindingBottomSheetFragment<*>
) {
    fun run() {
        AppUtils.showCustomToast(fragment.mContext, result.message)
        fragment.clearSelection()
        sheet.dismiss()
    }
}
