/*
 * Plays the rate-us star animation. It first updates the rate button with false, then steps the
 * rating bar through 1 to 5 stars.
 */
package app.home

import app.media.util.ViewUtils
import app.ui.binding.RateUsDialogBinding
import com.syneza.zip_extractor.ui.activities.main.HomeActivity
import kotlinx.coroutines.delay

class RatingAnimationCoroutine(private val homeActivity: HomeActivity, private val dialogBinding: RateUsDialogBinding) {

    suspend fun run() {
        // with(homeActivity) puts the activity in scope so updateRateButton can be called on the
        // dialog binding.
        with(homeActivity) { dialogBinding.updateRateButton(false) }
        var counter = 1;
        // Each step waits 150 ms, including after the fifth, so the loop takes about 750 ms.
        while(counter<=5) {
            ViewUtils.setVisible(dialogBinding.simpleRatingBar, true)
            dialogBinding.simpleRatingBar.rating = counter.toFloat();
            delay(150)
            counter++;
        }
    }
}
