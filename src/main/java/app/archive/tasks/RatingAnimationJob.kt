/*
 * Disables the extract button, then steps the rating bar through one to five stars. It pauses 150
 * ms after each step, about 750 ms in total.
 */
package app.archive.tasks

import app.media.util.ViewUtils
import app.ui.binding.RateUsDialogBinding
import com.syneza.zip_extractor.ui.activities.compress_files.ReadCompressFilesActivity
import kotlinx.coroutines.delay

suspend fun ratingAnimationJob(
    activity: ReadCompressFilesActivity,
    binding: RateUsDialogBinding
) {
    activity.setExtractButtonEnabled(binding, false)
    for (i in 1..5) {
        with(binding) {
            ViewUtils.setVisible(simpleRatingBar, true)
            simpleRatingBar.setRating(i.toFloat())
            delay(150)
        }
    }
}
