/*
 * Animates the rate-us bar from one to five stars, 150 ms apart, after calling setButtonEnabled
 * with false.
 */
package app.actions

import app.media.util.ViewUtils
import app.ui.binding.RateUsDialogBinding
import com.syneza.zip_extractor.ui.activities.search.SearchActivity
import kotlinx.coroutines.delay

suspend fun animateRating(activity: SearchActivity, ratingHolder: RateUsDialogBinding) {
    activity.setButtonEnabled(ratingHolder, false)
    for (currentRating in 1..5) {
        ViewUtils.setViewEnabled(ratingHolder.simpleRatingBar, true)
        ratingHolder.simpleRatingBar.rating = currentRating.toFloat()
        // delay suspends rather than blocks, so the sweep takes about 750 ms.
        delay(150)
    }
}
