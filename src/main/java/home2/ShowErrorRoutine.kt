package home2

import app.dialog.BindingBottomSheetFragment
import app.media.events.ErrorResult
import com.syneza.zip_extractor.ui.fragments.home.HomeFragment
import util.showCustomToast

/** An action failed: the loading layer and the sheet close, and the message is shown. */
fun showErrorRoutine(fragment: HomeFragment, result: ErrorResult, sheet: BindingBottomSheetFragment<*>? = null) {
    fragment.loadingLayer.hide()
    sheet?.dismiss()
    fragment.appContext.showCustomToast(result.message)
}
