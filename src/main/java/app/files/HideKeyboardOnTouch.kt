/*
 * Touch listener that, on any touch, clears focus from a focused EditText inside rootView and
 * hides the soft keyboard for rootView's window.
 */
package app.files

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout

class HideKeyboardOnTouch(private val context: Context, private val rootView: ConstraintLayout) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val currentFocus = rootView.findFocus()

        if (currentFocus is EditText) {
            currentFocus.clearFocus()

        }

        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(rootView.windowToken, 0)
        // Returning false leaves the touch unconsumed, so the touched view still handles it in the
        // usual way.
        return false
    }
}
