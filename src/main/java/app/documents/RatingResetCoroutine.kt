package app.documents

import app.ui.binding.RateUsDialogBinding
import com.syneza.zip_extractor.ui.activities.documents.DocumentActivity
import kotlinx.coroutines.delay

/**
 * Sets up the documents screen's rate sheet: the stars count up from 1 to 5 and back to 0, the
 * button starts disabled, and a rating enables it and picks feedback (below 4 stars) or the store.
 */
class RatingResetCoroutine(private val activity: DocumentActivity, private val sheetBinding: RateUsDialogBinding) {
    suspend operator fun invoke() = with(activity) {
        for (i in 1..5) {
            sheetBinding.simpleRatingBar.rating = i.toFloat()
            delay(150)
        }
        sheetBinding.simpleRatingBar.rating = 0f
        sheetBinding.setButtonEnabledState(false)
        sheetBinding.simpleRatingBar.setOnRatingChangeListener { _, rating, _ ->
            sheetBinding.setButtonEnabledState(rating > 0f)
            rateEnabled = rating > 0f && rating < 4f
        }
    }
}
