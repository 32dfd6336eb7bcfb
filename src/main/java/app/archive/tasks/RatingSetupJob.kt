/*
 * Plays the star animation on the main thread, then resets the bar to zero stars. It keeps the
 * extract button disabled and installs a rating change listener on the bar.
 */
package app.archive.tasks

import app.media.util.ViewUtils
import app.ui.binding.RateUsDialogBinding
import com.syneza.zip_extractor.ui.activities.compress_files.ReadCompressFilesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ratingSetupJob(
    binding: RateUsDialogBinding,
    activity: ReadCompressFilesActivity
) {
    // This suspends until all five animation steps end, so the reset below only runs after the
    // last star is drawn.
    withContext(Dispatchers.Main) {
        ratingAnimationJob(activity, binding)
    }

    with(binding) {
        ViewUtils.setVisible(simpleRatingBar, true)
        simpleRatingBar.setRating(0f)
    }

    activity.setExtractButtonEnabled(binding, false)

    binding.simpleRatingBar.setOnRatingChangeListener(androidx.fragment.app.f_2(binding, 22, activity))
}
