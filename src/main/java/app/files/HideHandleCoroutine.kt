/*
 * Waits the scroller's handle-visibility duration, then animates its handle image out of view.
 */
package app.files

import com.syneza.zip_extractor.utils.RecyclerViewFastScroller1
import kotlinx.coroutines.delay

internal suspend fun hideHandleCoroutine(scroller: RecyclerViewFastScroller1) {
    delay(scroller.handleVisibilityDuration)
    RecyclerViewFastScroller1.animateVisibility(scroller.handleImageView, false)
}
