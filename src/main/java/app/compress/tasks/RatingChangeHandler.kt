/*
 * Reacts to star changes in a rate-us dialog shared by two screens, chosen by kind. Kind 0 treats
 * the activity as AudioCompressAndAPKFilesActivity, and any other kind treats it as
 * SearchActivity. Each branch first picks a star image and enables or disables the dialog button
 * from the bar's whole-star value. It then sets the button text, the Play Store icon visibility
 * and a flag on the activity from the callback's rating. The branches differ only in the flag they
 * write: isRefreshing or isRatingPending.
 */
package app.compress.tasks

import com.willy.ratingbar.BaseRatingBar as RatingBarWidget
import com.willy.ratingbar.BaseRatingBar.OnRatingChangeListener as RatingChangeListener
import app.ui.binding.RateUsDialogBinding
import app.media.util.ViewUtils
import com.syneza.zip_extractor.ui.activities.search.SearchActivity
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity
import ui.base.BaseActivity
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/**
 * kind must match the real activity class, otherwise the cast in onRatingChange throws
 * ClassCastException on the first change.
 */
class RatingChangeHandler(
    private val binding: RateUsDialogBinding,
    private val activity: BaseActivity<*>,
    private val kind: Int,
) : RatingChangeListener {

    override fun onRatingChange(ratingBar: RatingBarWidget, rating: Float, fromUser: Boolean) {
        when (kind) {
        0 -> {
            val activity = activity as AudioCompressAndAPKFilesActivity
            val tvButtonText = binding.tvButtonText
            val ivPlayStore = binding.ivPlayStore
            // Reads ratingBar.rating truncated to Int, not the callback's rating argument. For
            // example, 3.5 becomes 3 and shows star3, and any value below 1 truncates to 0.
            val imageResource = when (ratingBar.rating.toInt()) {
                1 -> {
                    activity.setButtonEnabled(binding, true)
                    R.drawable.start1
                }
                2 -> {
                    activity.setButtonEnabled(binding, true)
                    R.drawable.start2
                }
                3 -> {
                    activity.setButtonEnabled(binding, true)
                    R.drawable.star3
                }
                4 -> {
                    activity.setButtonEnabled(binding, true)
                    R.drawable.start4
                }
                5 -> {
                    activity.setButtonEnabled(binding, true)
                    R.drawable.start5
                }
                // Zero is a reset: the text returns to rate us, the button is disabled and the bar
                // is forced back to 0.
                0 -> {
                    tvButtonText.text = activity.resources.getString(R.string.rate_us)
                    activity.setButtonEnabled(binding, false)
                    binding.simpleRatingBar.rating = 0f
                    R.drawable.start5
                }
                else -> {
                    // Only values outside 0..5 reach this case; the button is disabled and start5
                    // is shown as the default image.
                    activity.setButtonEnabled(binding, false)
                    R.drawable.start5
                }
            }
            binding.ivIcon.setImageResource(imageResource)
            // Uses the float rating with thresholds checked in order: at most 0, at least 5, at
            // least 4, then everything else. For example, 4.5 shows rate us without the Play Store
            // icon, and 3 shows feedback.
            when {
                rating <= 0 -> {
                    tvButtonText.text = activity.resources.getString(R.string.rate_us)
                    ViewUtils.setVisible(ivPlayStore, false)
                }
                // This check must come before the at-least-4 check, otherwise a full 5 would fall
                // into the 4 case and never show the Play Store icon.
                rating >= 5f -> {
                    activity.isRefreshing = false
                    tvButtonText.text = activity.getString(R.string.rate_on_play_store)
                    ViewUtils.setVisible(ivPlayStore, true)
                }
                rating >= 4f -> {
                    activity.isRefreshing = false
                    tvButtonText.text = activity.resources.getString(R.string.rate_us)
                    ViewUtils.setVisible(ivPlayStore, false)
                }
                else -> {
                    // Ratings above 0 and below 4 set the flag to true and switch the button to
                    // feedback; only 4 and above clear it.
                    activity.isRefreshing = true
                    tvButtonText.text = activity.getString(R.string.feedback)
                    ViewUtils.setVisible(ivPlayStore, false)
                }
            }
        }
        else -> {
            // Same logic as kind 0, except the flag written is isRatingPending on SearchActivity.
            val activity = activity as SearchActivity
            val tvButtonText = binding.tvButtonText
            val ivPlayStore = binding.ivPlayStore
            val imageResource = when (ratingBar.rating.toInt()) {
                1 -> {
                    activity.setButtonEnabled(binding, true)
                    R.drawable.start1
                }
                2 -> {
                    activity.setButtonEnabled(binding, true)
                    R.drawable.start2
                }
                3 -> {
                    activity.setButtonEnabled(binding, true)
                    R.drawable.star3
                }
                4 -> {
                    activity.setButtonEnabled(binding, true)
                    R.drawable.start4
                }
                5 -> {
                    activity.setButtonEnabled(binding, true)
                    R.drawable.start5
                }
                0 -> {
                    tvButtonText.text = activity.resources.getString(R.string.rate_us)
                    activity.setButtonEnabled(binding, false)
                    binding.simpleRatingBar.rating = 0f
                    R.drawable.start5
                }
                else -> {
                    activity.setButtonEnabled(binding, false)
                    R.drawable.start5
                }
            }
            binding.ivIcon.setImageResource(imageResource)
            when {
                rating <= 0 -> {
                    tvButtonText.text = activity.resources.getString(R.string.rate_us)
                    ViewUtils.setVisible(ivPlayStore, false)
                }
                rating >= 5f -> {
                    activity.isRatingPending = false
                    tvButtonText.text = activity.getString(R.string.rate_on_play_store)
                    ViewUtils.setVisible(ivPlayStore, true)
                }
                rating >= 4f -> {
                    activity.isRatingPending = false
                    tvButtonText.text = activity.resources.getString(R.string.rate_us)
                    ViewUtils.setVisible(ivPlayStore, false)
                }
                else -> {
                    activity.isRatingPending = true
                    tvButtonText.text = activity.getString(R.string.feedback)
                    ViewUtils.setVisible(ivPlayStore, false)
                }
            }
        }
        }
    }
}
