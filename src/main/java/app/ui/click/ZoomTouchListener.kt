package app.ui.click

import android.view.MotionEvent
import android.view.View
import com.ortiz.touchview.TouchImageView

/** On a zoomed image the pager must not take the drag: the touch stays with the image. */
class ZoomTouchListener : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (((view as? TouchImageView)?.currentZoom ?: 1f) > 1f) view.parent?.requestDisallowInterceptTouchEvent(true)
        return false
    }
}
