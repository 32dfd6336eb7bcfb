/*
 * Callback run after an operation finishes, branching on kind. Kind 1 shows the compress-done or
 * extract-done interstitial depending on showAd, passing AdResultAction instances with kinds 1 and
 * 2 or 3 and 0 as result callbacks. It falls back to showStatusOverlay when that ad is not loaded.
 * Kind 0 optionally calls buildHelper, then posts DeferredStorageUpdate kind 1 to the main looper
 * after 800 ms. Other kinds only call buildHelper when showAd is true.
 */
package app.compress.tasks

import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.AdsManagerX

class StorageDoneAction(
    private val showAd: Boolean,
    private val activity: AudioCompressAndAPKFilesActivity,
    private val flag: Boolean,
    private val kind: Int,
) : () -> Unit {

    /**
     * Takes activity before showAd, unlike the primary constructor, and always fixes kind to 1.
     */
    constructor(activity: AudioCompressAndAPKFilesActivity, showAd: Boolean, flag: Boolean) : this(showAd, activity, flag, 1)

    override fun invoke() {
        when (kind) {
        0 -> {
            if (showAd) {
                activity.buildHelper(flag)
            }
            // A main-looper Handler makes the deferred update run on the UI thread whatever thread
            // invoked this callback.
            android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(
                DeferredStorageUpdate(activity, 1),
                800L
            )
        }
        1 -> {
            // Here showAd selects the ad slot, compress when true and extract when false. The same
            // value is passed to each AdResultAction and to showStatusOverlay.
            if (showAd) {
                if (AdsManagerX.isInterAdLoaded(AdConfigManager.COMPRESS_DONE_INTER_AD)) {
                    AdsManagerX.showInterAd(
                        activity,
                        AdConfigManager.COMPRESS_DONE_INTER_AD,
                        NoOpAction.NO_OP_THREE, AdResultAction(activity, showAd, 1), NoOpAction.NO_OP_FOUR, NoOpAction.NO_OP_FIVE, null, AdNoOpActions.COMPRESS_AD_CALLBACK, AdResultAction(activity, showAd, 2),
                    )
                } else {
                    activity.showStatusOverlay(showAd)
                }
            } else {
                if (AdsManagerX.isInterAdLoaded(AdConfigManager.EXTRACT_DONE_INTER_AD)) {
                    AdsManagerX.showInterAd(
                        activity,
                        AdConfigManager.EXTRACT_DONE_INTER_AD,
                        NoOpAction.NO_OP_SIX, AdResultAction(activity, showAd, 3), NoOpAction.NO_OP_SEVEN, NoOpAction.NO_OP_TWO, null, AdNoOpActions.EXTRACT_AD_CALLBACK, AdResultAction(activity, showAd, 0),
                    )
                } else {
                    activity.showStatusOverlay(showAd)
                }
            }
        }
        else -> {
            if (showAd) {
                activity.buildHelper(flag)
            }
        }
        }
    }
}
