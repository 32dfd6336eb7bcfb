package app.storage

import app.media.util.ViewUtils
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.AdsManagerX
import app.ui.binding.RateUsDialogBinding
import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import app.dialog.BindingBottomSheetFragment
import app.files.setClickListener
import kotlinx.coroutines.launch
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

private suspend fun InternalStorageActivity.initRatingCoroutine(binding: RateUsDialogBinding) {
    // Steps the rating bar from one to five stars on the main thread
    withContext(Dispatchers.Main) {
        with(binding) {
            setButtonEnabled(this, false)
            for (i in 1..5) {
                ViewUtils.setVisible(simpleRatingBar, true)
                binding.simpleRatingBar.setRating(i.toFloat())
                // Each step waits 150 ms, so the sweep up to five stars takes about 750 ms.
                delay(150)
            }
        }
    }
    // Afterwards the bar resets to zero, and the button stays disabled until a rating above zero
    // is picked.
    ViewUtils.setVisible(binding.simpleRatingBar, true)
    binding.simpleRatingBar.setRating(0f)
    setButtonEnabled(binding, false)
    binding.simpleRatingBar.setOnRatingChangeListener { _, rating, _ ->
        setButtonEnabled(binding, rating > 0f)
    }
}

/** The rate-us sheet after an operation; a rating below four leads to feedback when showFeedback is set. */
fun InternalStorageActivity.notifyInAppReview(showFeedback: Boolean) {
    val binding = RateUsDialogBinding.inflate(layoutInflater)
    val sheet = BindingBottomSheetFragment<RateUsDialogBinding>()
    sheet.setBinding(binding, true, R.style.CustomBottomSheetDialogTheme)
    binding.selectButton.setClickListener(RateClickListener(binding, this, sheet, showFeedback, 0))
    if (!supportFragmentManager.isStateSaved) sheet.show(supportFragmentManager, "CustomBottomSheet")
    lifecycleScope.launch { initRatingCoroutine(binding) }
}

/**
 * Runs after an operation on the storage screen. Kind 1 (the path with ads) shows the done
 * interstitial when one is loaded and shows the result sheet once it closes; otherwise, and for
 * any other kind, the result sheet is shown at once.
 */
class AdFlowCallback(
    private val activity: InternalStorageActivity,
    private val isSuccess: Boolean,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val key = if (isSuccess) AdConfigManager.COMPRESS_DONE_INTER_AD else AdConfigManager.EXTRACT_DONE_INTER_AD
        if (kind == 1 && AdsManagerX.isInterAdLoaded(key)) {
            AdsManagerX.showInterAd(
                activity,
                key,
                onAdDismissOrFailed = { activity.showResultSheet(isSuccess) },
                onAdRequestDenied = { activity.showResultSheet(isSuccess) },
            )
        } else {
            activity.showResultSheet(isSuccess)
        }
    }
}

/**
 * Runs once the storage list has taken a submitted list: mode 2 (the full folder restored) and
 * mode 3 (the search filter's result) both redraw the rows.
 */
class RefreshRunnable(private val activity: InternalStorageActivity, private val mode: Int) : Runnable {
    override fun run() {
        activity.contentAdapter?.notifyDataSetChanged()
    }
}
