/*
 * Plays the rating animation on the main dispatcher, then resets the bar to zero stars and
 * attaches a change listener. run suspends until the animation has finished, so the reset and the
 * listener setup happen only after all five steps.
 */
package app.imagegallery

import app.media.util.ViewUtils
import app.ui.binding.RateUsDialogBinding
import com.syneza.zip_extractor.ui.activities.media.ImagesAndVideoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitRatingTask(val activity: ImagesAndVideoActivity, val binding: RateUsDialogBinding) {

    suspend fun run() {
        withContext(Dispatchers.Main) {
            AnimateRatingTask(activity, binding).run()
        }

        ViewUtils.setVisible(binding.simpleRatingBar, true)
        binding.simpleRatingBar.rating = 0f

        activity.styleRateButton(binding, false)

        binding.simpleRatingBar.setOnRatingChangeListener(
            androidx.fragment.app.f_2(
                binding, 29,
                activity
            )
        )
    }

}
