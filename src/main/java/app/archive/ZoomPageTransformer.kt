package app.archive

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/** Pages beside the current one shrink and fade a little, so the help pages read as cards. */
class ZoomPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val scale = 0.85f + (1 - 0.85f) * (1 - abs(position).coerceAtMost(1f))
        page.scaleX = scale
        page.scaleY = scale
        page.alpha = 0.5f + (1 - 0.5f) * (1 - abs(position).coerceAtMost(1f))
    }
}
