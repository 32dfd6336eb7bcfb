/*
 * Handles raw touches on a TouchImageView. It feeds each event to the view's detectors and drags
 * the matrix view.F while the state allows it. It then applies view.F to the image and passes the
 * event on to the q0 listener. lastTouch keeps the previous pointer position between events, so
 * each drag delta is measured from the last event.
 */
package touch

import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller
import com.ortiz.touchview.TouchImageView
import motion.Fling
import scrolling.CompatScroller

/** A [View.OnTouchListener] for the TouchImageView.  */
class TouchListener(val view: TouchImageView) : View.OnTouchListener {
    val lastTouch = PointF()
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Without a drawable, the event is left unconsumed and no detector sees it.
        if (view.drawable == null) {
            TouchImageView.e(view, State.NONE)
            return false
        }
        // n0 receives events only when view.H is true, while o0 always receives them.
        if (view.H) {
            view.n0.onTouchEvent(event)
        }
        view.o0.onTouchEvent(event)
        val currentTouch = PointF(event.x, event.y)
        val state = view.M
        // In any other state, such as ZOOM, dragging is skipped, but the matrix is still applied
        // below.
        if (state == State.NONE || state == State.DRAG || state == State.FLING) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastTouch.set(currentTouch)
                    val fling: Fling? = view.W
                    if (fling != null) {
                        TouchImageView.e(fling.imageView as TouchImageView, State.NONE)
                        ((fling.scroller as CompatScroller).overScroller as OverScroller).forceFinished(true)
                    }
                    TouchImageView.e(view, State.DRAG)
                }

                MotionEvent.ACTION_MOVE -> if (view.M == State.DRAG) {
                    var deltaX = currentTouch.x - lastTouch.x
                    var deltaY = currentTouch.y - lastTouch.y
                    // For example, a move from (100, 200) to (110, 195) gives deltas 10 and -5.
                    // The x delta is dropped when TouchImageView.d(view) is at most view.f0, and
                    // the y delta when TouchImageView.c(view) is at most view.g0.
                    if (TouchImageView.d(view) <= view.f0) {
                        deltaX = 0.0f
                    }
                    if (TouchImageView.c(view) <= view.g0) {
                        deltaY = 0.0f
                    }
                    view.F.postTranslate(
                        deltaX, deltaY
                    )
                    view.h()
                    // The index syntax calls PointF.set(x, y), so the next move is measured from
                    // this point.
                    lastTouch[currentTouch.x] = currentTouch.y
                }

                MotionEvent.ACTION_UP -> {
                    TouchImageView.e(view, State.NONE)
                }

                MotionEvent.ACTION_POINTER_UP -> {
                    TouchImageView.e(view, State.NONE)
                }
            }
        }

        // Set the matrix to the imageview.
        view.imageMatrix = view.F

        // User-defined OnTouchListener
        val listener = view.q0
        if (listener != null) listener.onTouch(
            v,
            event
        )
        // Returns true even when q0 is null or its onTouch returns false.
        return true // indicate event was handled
    }
}
