/*
 * When target leaves its window, drops every pending callback and message on the SHORT_DELAY
 * handler for type 0, or on the LONG_DELAY handler otherwise. It then unregisters itself, so this
 * happens only once.
 */
package app.files

import android.view.View

class RemoveCallbacksOnDetach(private val target: View, private val type: Int) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {
        when(type) {
            0 -> { SHORT_DELAY.mainHandler.removeCallbacksAndMessages(null);target.removeOnAttachStateChangeListener(this) }
            else -> { LONG_DELAY.mainHandler.removeCallbacksAndMessages(null);target.removeOnAttachStateChangeListener(this)  }
        }
    }
}
