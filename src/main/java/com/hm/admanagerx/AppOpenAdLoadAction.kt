package com.hm.admanagerx

import androidx.lifecycle.LifecycleOwner

/**
 * A one-argument function that initiates the loading of an app open ad.
 */
internal class AppOpenAdLoadAction(
    /**
     * Manages ad configurations.
     */
    private val adConfigManager: AdConfigManager,

    /**
     * Callback to be invoked when the ad request is denied.
     */
    private val onAdRequestDenied: (() -> Unit)?,

    /**
     * Parent ads manager instance.
     */
    private val parent: ParentAdsManagerX,

    /**
     * Lifecycle owner for the ad components.
     */
    private val lifecycleOwner: LifecycleOwner,

    /**
     * Callback to be invoked when the ad is loaded successfully.
     */
    private val onAdLoaded: (() -> Unit)?,

    /**
     * Callback to be invoked when the ad fails to load.
     */
    private val onAdFailed: ((String) -> Unit)?
) : (Unit) -> Unit {

    /**
     * Initiates the loading of an app open ad.
     *
     * @param it The input value, not used in this implementation.
     */
    override fun invoke(it: Unit) {
        // When ads are disabled, only the denied callback runs and the reason is logged. Nothing
        // is loaded and the parent's list is left unchanged.
        if (!adConfigManager.adConfig.isAdShow) {
            onAdRequestDenied?.invoke()
            printIt("${adConfigManager.name()}_${adConfigManager.adConfig.adType} ${AdCheckResult.AdsDisabled}")
        } else {
            // One AppOpenAdX is kept per config name, so repeat calls reuse the stored instance
            // instead of creating a new one.
            var appOpenAdX = parent.appOpenAdList.get(adConfigManager.name())
            if (appOpenAdX == null) appOpenAdX = AppOpenAdX(parent.application)
            // This writes the entry back on every call, even when the same instance was already
            // stored.
            parent.appOpenAdList[adConfigManager.name()] = appOpenAdX

            appOpenAdX.loadAppOpenAdX(
                adConfigManager,
                onAdLoaded = listenerX(lifecycleOwner, AppOpenAdLoadedHandler(onAdLoaded)),
                onAdFailed = listenerX(lifecycleOwner, AppOpenAdFailedHandler(onAdFailed)),
                onAdRequestDenied = listenerX(
                    lifecycleOwner,
                    AppOpenAdDeniedHandler(onAdRequestDenied)
                )
            )
        }
    }
}
