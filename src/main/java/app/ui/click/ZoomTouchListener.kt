package app.ui.click

import android.view.MotionEvent
import android.view.View

/**
 * Touch listener of a zoomable page image: while two or more fingers are down the parent pager is
 * asked not to take the gesture, so a pinch reaches the image; the image view still handles every
 * event itself.
 */
class ZoomTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        v.parent?.requestDisallowInterceptTouchEvent(event.pointerCount > 1)
        return false
    }
}
