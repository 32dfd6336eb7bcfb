/*
 * Plays a brief star animation on the rating bar, then clears it and marks the item unrated,
 * switching to rated once the rating changes.
 */
package app.drawer.rating

import app.media.util.ViewUtils
import app.ui.binding.RateUsDialogBinding
import com.syneza.zip_extractor.ui.activities.drawer.DrawerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// === Rating Initialization ===
suspend fun DrawerActivity.initializeRating(binding: RateUsDialogBinding) {
    // Animate the stars from 1 to 5 on the main thread before resetting
    withContext(Dispatchers.Main) {
        binding.updateRateItem(false)
        // Five steps of 150 ms each make the animation last about 750 ms.
        for (i in 1..5) {
            ViewUtils.setVisible(binding.simpleRatingBar, true)
            binding.simpleRatingBar.rating = i.toFloat()
            delay(150)
        }
    }
    ViewUtils.setVisible(binding.simpleRatingBar, true)
    binding.simpleRatingBar.rating = 0f
    binding.updateRateItem(false)

    // Registered after the reset to 0, so neither the animation nor the reset calls
    // updateRateItem(true); fromUser is not checked.
    binding.simpleRatingBar.setOnRatingChangeListener { baseRatingBar, rating, fromUser ->
        binding.updateRateItem(true)
    }
}
