/*
 * On dismissal, invokes the function held in view.F when it is non-null.
 */
package app.ui

import android.content.DialogInterface
import y4.h_2

class DismissListener(val view: h_2) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        (view.F as (() -> Any?)?)?.invoke()
    }
}
