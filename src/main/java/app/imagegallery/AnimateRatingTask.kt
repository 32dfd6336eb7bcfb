/*
 * Animates the rate-us rating bar: it shows the bar and raises it from one to five stars, one step
 * every 150 ms.
 */
package app.imagegallery

import app.media.util.ViewUtils
import app.ui.binding.RateUsDialogBinding
import com.syneza.zip_extractor.ui.activities.media.ImagesAndVideoActivity
import kotlinx.coroutines.delay

class AnimateRatingTask(val activity: ImagesAndVideoActivity, val binding: RateUsDialogBinding) {

    suspend fun run() {
        activity.styleRateButton(binding, false)
        for (i in 1..5) {
            ViewUtils.setVisible(binding.simpleRatingBar, true)
            binding.simpleRatingBar.rating = i.toFloat()
            // The delay suspends instead of blocking, so the five steps take about 750 ms in all.
            delay(150)
        }
    }
}
