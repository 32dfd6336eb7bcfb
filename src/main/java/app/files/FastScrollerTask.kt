/*
 * Runnable that applies one view update to a RecyclerViewFastScroller1, chosen by mode. Mode 0
 * gives the handle and the track one shared touch listener. Mode 1 moves the handle to the start
 * of its axis and places the popup just before the track, then replays the scroll callback so
 * views resync. Mode 2 restores the handle's scale. Every other mode hides the handle.
 */
package app.files

import android.view.View
import com.syneza.zip_extractor.utils.RecyclerViewFastScroller1
import touch.FastScrollerTouchListener

class FastScrollerTask(
    private val scroller: RecyclerViewFastScroller1,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // [mode 0] Share one touch listener between handle and track
                val touchListener = FastScrollerTouchListener(scroller, 1)
                scroller.handleImageView.setOnTouchListener(touchListener)
                scroller.trackView.setOnTouchListener(touchListener)
            }
            1 -> {
                // [mode 1] Reset handle and popup position, then re-run the scroll callback
                val orientation = scroller.orientation

                // Ordinal 0 positions along y and ordinal 1 along x. Any other ordinal skips the
                // reset, but the callback still runs.
                when (orientation.ordinal) {
                    0 -> {
                        scroller.handleImageView.y = 0f
                        // This line puts the popup's bottom edge on the track's top. For example,
                        // a track at y 200 with a 48-pixel-high popup gives a popup y of 152.
                        scroller.popupTextView.y =
                            scroller.trackView.y - scroller.popupTextView.height.toFloat()
                    }
                    1 -> {
                        scroller.handleImageView.x = 0f
                        scroller.popupTextView.x =
                            scroller.trackView.x - scroller.popupTextView.width.toFloat()
                    }
                }

                // Zero deltas make the callback recompute positions from the list's current state
                // without implying movement.
                scroller.scrollCallback.onScrolled(scroller.recyclerView, 0, 0)
            }
            2 -> {
                // [mode 2] Reset scale
                scroller.handleImageView.scaleX = 1f
                scroller.handleImageView.scaleY = 1f
            }
            // Modes 3, 4 and every other value do the same thing, and the GONE check skips a
            // redundant visibility change.
            3 -> {
                // [mode 3] Hide the handle
                if (scroller.handleImageView.visibility != View.GONE) scroller.handleImageView.visibility =
                    View.GONE
            }
            4 -> {
                // [mode 4] Hide the handle
                if (scroller.handleImageView.visibility != View.GONE) scroller.handleImageView.visibility =
                    View.GONE
            }
            else -> {
                // [else] Hide the handle
                if (scroller.handleImageView.visibility != View.GONE) scroller.handleImageView.visibility =
                    View.GONE
            }
        }
    }
}
