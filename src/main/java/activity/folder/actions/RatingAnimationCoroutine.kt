package activity.folder.actions

import app.media.util.ViewUtils
import app.ui.binding.RateUsDialogBinding
import com.syneza.zip_extractor.ui.activities.folderitem.FolderItemActivity

suspend fun FolderItemActivity.RatingAnimationCoroutine(binding: RateUsDialogBinding) {
    // step++ < 5 compares the old value, so ratings 1 through 5 are set, each held 150 ms, about
    // 750 ms in all.
    var step = 1

    // The rate button is disabled before the animation and is not re-enabled by this function.
    binding.setRateButtonState(false)

    // Fills the rating bar one star at a time, up to five stars
    do {
        ViewUtils.setVisible(binding.simpleRatingBar, true)
        binding.simpleRatingBar.setRating(step.toFloat())
        kotlinx.coroutines.delay(150L)
    } while (step++ < 5)
}
