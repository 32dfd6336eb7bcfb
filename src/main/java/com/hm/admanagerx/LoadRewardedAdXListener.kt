/*
 * Starts one rewarded ad request each time it is invoked. If the config disables ads, it reports a
 * denial and stops. Otherwise it reuses the rewarded loader stored under the config's name, or
 * makes a new one. It then starts the load with lifecycle-bound loaded, failed and denied
 * callbacks.
 */
package com.hm.admanagerx

import androidx.lifecycle.LifecycleOwner
import n7.c_2

class LoadRewardedAdXListener(
    private val adConfigManager: AdConfigManager,
    private val onAdRequestDenied: (() -> Unit)?,
    private val parentAdsManager: ParentAdsManagerX,
    private val lifecycleOwner: LifecycleOwner,
    private val onAdLoaded: (() -> Unit)?,
    private val onAdFailed: ((String) -> Unit)?
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        if (!adConfigManager.adConfig.isAdShow) {
            onAdRequestDenied?.invoke()
            printIt("${adConfigManager.name()}_${adConfigManager.adConfig.adType} ${AdCheckResult.AdsDisabled}")
            return
        }

        var adLoader = parentAdsManager.rewardedAdList[adConfigManager.name()]

        if (adLoader == null) adLoader = RewardedAdLoaderX(parentAdsManager.application)

        // The casts change each handler's parameter to a nullable type so it fits the listenerX
        // wrapping.
        adLoader.loadRewardedAdX(
            adConfigManager,
            listenerX(lifecycleOwner, RewardedAdLoadedListener(onAdLoaded) as (c_2?) -> Unit),
            listenerX(lifecycleOwner, RewardedAdFailedListener(onAdFailed) as (String?) -> Unit),
            listenerX(lifecycleOwner, RewardedAdDeniedListener(onAdRequestDenied) as (Unit?) -> Unit)
        )

        // The loader is stored after the load starts, so repeated requests for the same name share
        // one loader.
        parentAdsManager.rewardedAdList[adConfigManager.name()] = adLoader

    }
}
