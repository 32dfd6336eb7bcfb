/*
 * Prepares the rate-us dialog: it runs the rating animation on the main thread and waits for it,
 * then shows the rating bar at zero, sets the rate button state to false and attaches a change
 * listener built from the binding and this activity.
 */
package activity.folder.actions

import app.ui.binding.RateUsDialogBinding
import com.syneza.zip_extractor.ui.activities.folderitem.FolderItemActivity
import app.media.util.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FolderItemActivity.ratingBarSetup(binding: RateUsDialogBinding) {
    withContext(Dispatchers.Main) {
        RatingAnimationCoroutine(binding)
    }

    ViewUtils.setVisible(binding.simpleRatingBar, true)
    binding.simpleRatingBar.rating = 0f

    binding.setRateButtonState(false)

    binding.simpleRatingBar.setOnRatingChangeListener(
        androidx.fragment.app.f_2(
            binding, 25, this@ratingBarSetup
        )
    )
}
