package app.documents

import app.ui.binding.RateUsDialogBinding
import com.syneza.zip_extractor.ui.activities.documents.DocumentActivity
import kotlinx.coroutines.delay

/**
 * Sets up the documents screen's rate sheet: the stars count up from 1 to 5 and back to 0, the
 * button starts disabled, and a rating enables it and picks feedback (below 4 stars) or the store.
 */
class RatingResetCoroutine(private val activity: DocumentActivity, private val binding: RateUsDialogBinding) {
    suspend operator fun invoke() = with(activity) {
        for (i in 1..5) {
            binding.simpleRatingBar.rating = i.toFloat()
            delay(150)
        }
        binding.simpleRatingBar.rating = 0f
        binding.setButtonEnabledState(false)
        binding.simpleRatingBar.setOnRatingChangeListener { _, rating, _ ->
            binding.setButtonEnabledState(rating > 0f)
            rateEnabled = rating > 0f && rating < 4f
        }
    }
}
