/*
 * Plays the star sweep on the main thread, then resets the bar to zero stars and installs a
 * RatingChangeHandler to respond to the user's choice.
 */
package app.actions

import app.media.util.ViewUtils
import app.compress.tasks.RatingChangeHandler
import app.ui.binding.RateUsDialogBinding
import com.syneza.zip_extractor.ui.activities.search.SearchActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun initRatingBar(activity: SearchActivity, ratingHolder: RateUsDialogBinding) {
    withContext(Dispatchers.Main) { animateRating(activity, ratingHolder) }
    ViewUtils.setViewEnabled(ratingHolder.simpleRatingBar, true)
    // Runs only after the sweep ends, so the bar goes from five stars back to zero.
    ratingHolder.simpleRatingBar.rating = 0f
    activity.setButtonEnabled(ratingHolder, false)
    ratingHolder.simpleRatingBar.setOnRatingChangeListener(RatingChangeHandler(ratingHolder, activity, 1))
}
