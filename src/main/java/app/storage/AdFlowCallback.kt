package app.storage

import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.AdsManagerX
import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity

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
