package com.hm.admanagerx

import androidx.lifecycle.LifecycleOwner

/**
 * A one-argument function that initiates the loading of an interstitial ad.
 */
internal class InterAdLoadAction(
    private val adConfigManager: AdConfigManager,
    private val onAdRequestDenied: (() -> Unit)?,
    private val parent: ParentAdsManagerX,
    private val lifecycleOwner: LifecycleOwner,
    private val onAdLoaded: (() -> Unit)?,
    private val onAdFailed: ((String) -> Unit)?,
) : (Unit) -> Unit {

    /**
     * Initiates the loading of an interstitial ad.
     *
     * @param it The input value, not used in this implementation.
     */
    override fun invoke(it: Unit) {
        // Disabled ads skip loading, log the reason and leave interAdList unchanged.
        if (!adConfigManager.adConfig.isAdShow) {
            onAdRequestDenied?.invoke()
            printIt("${adConfigManager.name()}_${adConfigManager.adConfig.adType} ${AdCheckResult.AdsDisabled}")
        } else {

            // One loader is kept per config name. A new loader is stored only after loadInterAdX
            // has been started on it.
            var interAdLoaderX = parent.interAdList[adConfigManager.name()]
            if (interAdLoaderX == null) interAdLoaderX = InterAdLoaderX(parent.application)
            interAdLoaderX.loadInterAdX(
                adConfigManager,
                onAdLoaded = listenerX(lifecycleOwner, InterAdLoadedHandler(onAdLoaded)),
                onAdFailed = listenerX(lifecycleOwner, InterAdFailedHandler(onAdFailed)),
                onAdRequestDenied = listenerX(lifecycleOwner, InterAdDeniedHandler(onAdRequestDenied))
            )
            parent.interAdList[adConfigManager.name()] = interAdLoaderX
        }
    }
}
