/*
 * Plays a short star animation on the rating bar, then resets it to zero with the buttons
 * disabled. It then attaches RatingChangeHandler so the user's own rating drives the dialog.
 */
package app.compress.tasks

import app.media.util.ViewUtils
import app.ui.binding.RateUsDialogBinding
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun initRatingBar(activity: AudioCompressAndAPKFilesActivity, binding: RateUsDialogBinding) {
    // Animate the stars from one to five on the main thread
    withContext(Dispatchers.Main) {
        activity.setButtonEnabled(binding, false)
        // Steps the rating from 1 to 5 with 150 ms between steps, about 750 ms in all, before the
        // reset below.
        for (i in 1..5) {
            ViewUtils.setEnabledState(binding.simpleRatingBar, true)
            binding.simpleRatingBar.rating = i.toFloat()
            delay(150)
        }
    }
    ViewUtils.setEnabledState(binding.simpleRatingBar, true)
    binding.simpleRatingBar.rating = 0f
    activity.setButtonEnabled(binding, false)
    binding.simpleRatingBar.setOnRatingChangeListener(RatingChangeHandler(binding, activity, 0))
}
