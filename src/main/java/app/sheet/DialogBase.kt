package app.sheet

import android.app.Dialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's bottom sheets: the sheet's dialog, whether it can be cancelled, its theme,
 * and closing it.
 */
open class DialogBase : BottomSheetDialogFragment() {

    val currentDialog: Dialog?
        get() = dialog

    var dialogCancelable: Boolean
        get() = isCancelable
        set(value) {
            isCancelable = value
        }

    /** Sets the sheet's theme (a style resource); call before the sheet is shown. */
    fun applyFlags(theme: Int) {
        setStyle(STYLE_NORMAL, theme)
    }

    fun setTheme(theme: Int) = applyFlags(theme)

    /** Closes the sheet, also when its state is already saved. */
    fun closeSheet() {
        dismissAllowingStateLoss()
    }
}
