/*
 * Handles pinch gestures on a TouchImageView. Each scale step passes the detector's relative
 * factor and focus point to view.o. When the pinch ends, a zoom above view.R or below view.O is
 * animated back to that bound.
 */
package touch

import android.view.ScaleGestureDetector
import com.ortiz.touchview.TouchImageView

/** A [ScaleGestureDetector.SimpleOnScaleGestureListener] for the TouchImageView.
 *
 */
class ScaleListener(val view: TouchImageView) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        TouchImageView.e(view, State.ZOOM)
        // Returning true tells the detector to keep reporting this gesture.
        return true
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        view.o(
            detector.scaleFactor.toDouble(),
            detector.focusX,
            detector.focusY,
            true
        )
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        super.onScaleEnd(detector)
        TouchImageView.e(view, State.NONE)
        var animateToZoom = false

        var targetZoom = view.currentZoom

        // For example, with view.R 3, a pinch ending at 3.4 animates back to 3, centred on half of
        // view.f0 and view.g0. A zoom that is already in range gets no animation.
        if (view.currentZoom > view.R) {
            targetZoom = view.R
            animateToZoom = true
        } else if (view.currentZoom < view.O) {
            targetZoom = view.O
            animateToZoom = true
        }
        if (animateToZoom) {
            view.postOnAnimation(
                ZoomAnimation(
                    view,
                    targetZoom,
                    view.f0 / 2,
                    view.g0 / 2,
                    true
                )
            )
        }
    }
}
