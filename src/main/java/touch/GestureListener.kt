/*
 * Turns detected gestures on a TouchImageView into actions. A double tap animates the zoom, and a
 * fling starts a Fling runnable that is kept in view.W. A long press or a single tap becomes a
 * view click. When the view's p0 listener is set, it sees double-tap and single-tap events first.
 */
package touch

import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.OverScroller
import com.ortiz.touchview.TouchImageView
import motion.Fling
import scrolling.CompatScroller

/** A [GestureDetector.SimpleOnGestureListener] for the TouchImageView.  */
class GestureListener(val view: TouchImageView) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        var ok = false

        // When view.H is false the method returns false without calling p0.
        if (view.H) {
            val listener = view.p0
            if (listener != null) {
                ok = listener.onDoubleTap(e)
            }
            if (view.M == State.NONE) {
                // For example, with doubleTapScale 0, view.R 3 and view.O 1, a tap at zoom 1
                // animates to 3, and a tap at zoom 2.5 animates back to 1. The float equality
                // check is exact.
                val targetZoom =
                    if (view.doubleTapScale == 0.0f)
                        view.R
                    else view.doubleTapScale
                val endZoom =
                    if (view.currentZoom == view.O)
                        targetZoom
                    else view.O
                view.postOnAnimation(
                    ZoomAnimation(
                        view,
                        endZoom,
                        e.x,
                        e.y,
                        false
                    )
                )
                ok = true
            }
        }
        return ok
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        val listener = view.p0
        return listener?.onDoubleTapEvent(e) ?: false
    }

    override fun onLongPress(e: MotionEvent) {
        view.performLongClick()
    }

    override fun onFling(
        e1: MotionEvent,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // The running fling is stopped first, and the new one is stored in view.W, so that a later
        // fling or touch-down can stop it in turn.
        val fling = view.W
        if (fling != null) {
            TouchImageView.e(fling.imageView as TouchImageView, State.NONE)
            ((fling.scroller as CompatScroller).overScroller as OverScroller).forceFinished(true)
        }

        // Create followup Fling
        val followup = Fling(view, velocityX.toInt(), velocityY.toInt())
        view.postOnAnimation(followup)
        view.W = followup
        return super.onFling(e1, e2, velocityX, velocityY)
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        val listener = view.p0
        // When p0 is set, its result is returned and performClick is never called.
        return listener?.onSingleTapConfirmed(e) ?: view.performClick()
    }
}
