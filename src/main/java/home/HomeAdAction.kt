/*
 * Shows an interstitial ad after a home task finishes, then hands control back to the fragment.
 * showAd picks the ad key: true uses COMPRESS_DONE_INTER_AD and false uses EXTRACT_DONE_INTER_AD.
 * When that ad is loaded, showInterAd gets HomeFragmentAction instances, each with its own mode
 * number, for the dismiss-or-fail callback and the trailing lambda; the other callbacks get shared
 * NoOpAction and AdResultHandler objects. With no loaded ad, onStorageReady runs at once.
 */
package home

import android.os.Handler
import android.os.Looper
import com.syneza.zip_extractor.ui.activities.main.HomeActivity
import com.syneza.zip_extractor.ui.fragments.home.HomeFragment
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.AdsManagerX
import app.media.util.ViewUtils
import app.home.HomeRunnable

class HomeAdAction(
    private val fragment: HomeFragment,
    private val activity: HomeActivity,
    private val showAd: Boolean
) : () -> Unit {
    private val mode: Int = 1

    override fun invoke() {
        when (mode) {
            0 -> {
                fragment.showBottomSheet(showAd)
                Handler(Looper.getMainLooper()).postDelayed(HomeRunnable(activity, 3), 800)
                ViewUtils.setVisible((fragment.activity as HomeActivity).binding.fab, true)
            }

            else -> {
                if (showAd) {
                    val manager = AdConfigManager.COMPRESS_DONE_INTER_AD
                    // The ad is shown only if it is already loaded; dismiss-or-fail goes to
                    // HomeFragmentAction mode 1 and the trailing lambda to mode 2.
                    if (AdsManagerX.isInterAdLoaded(manager)) {
                        AdsManagerX.showInterAd(
                            activityContext = fragment.requireActivity(),
                            key = manager,
                            onAdShowed = NoOpAction.NO_OP_3,
                            onAdDismissOrFailed = HomeFragmentAction(fragment, activity, showAd, 1)::invoke,
                            onAdClicked = NoOpAction.NO_OP_4,
                            onAdImpression = NoOpAction.NO_OP_5,
                            onRewardOrInterResult = AdResultHandler.BOOLEAN_RESULT_ALT
                        ) { HomeFragmentAction(fragment, activity, showAd, 2).invoke() }
                    } else {
                        // Without a loaded ad the fragment goes on directly, and no ad callback
                        // runs.
                        fragment.onStorageReady(activity, showAd)
                    }
                } else {
                    val manager = AdConfigManager.EXTRACT_DONE_INTER_AD
                    // Same shape as the branch above, with modes 3 and 0 in place of 1 and 2, and
                    // NO_OP_6, NO_OP_7 and NO_OP_2 as the no-op callbacks.
                    if (AdsManagerX.isInterAdLoaded(manager)) {
                        AdsManagerX.showInterAd(
                            activityContext = fragment.requireActivity(),
                            key = manager,
                            onAdShowed = NoOpAction.NO_OP_6,
                            onAdDismissOrFailed = HomeFragmentAction(fragment, activity, showAd, 3)::invoke,
                            onAdClicked = NoOpAction.NO_OP_7,
                            onAdImpression = NoOpAction.NO_OP_2,
                            onRewardOrInterResult = AdResultHandler.BOOLEAN_RESULT
                        ) { HomeFragmentAction(fragment, activity, showAd, 0).invoke() }
                    } else {
                        fragment.onStorageReady(activity, showAd)
                    }
                }
            }
        }
    }
}
