/*
 * Starts one native ad request each time it is invoked. If the config disables ads, it reports a
 * denial and stops. Otherwise it reuses the loader stored under the config's name, or makes a new
 * one, and clears the container. It may show a shimmer, then starts the load with each callback
 * bound to the lifecycle.
 */
package com.hm.admanagerx

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner

class LoadNativeAdXListener(
    private val adConfigManager: AdConfigManager,
    private val onAdRequestDenied: (() -> Unit)?,
    private val parentAdsManager: ParentAdsManagerX,
    private val nativeAdContainer: FrameLayout?,
    private val lifecycleOwner: LifecycleOwner,
    private val onAdLoaded: (() -> Unit)?,
    private val onAdFailed: ((String) -> Unit)?,
    private val onAdClicked: (() -> Unit)?,
    private val onAdImpression: (() -> Unit)?
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        val adConfig = adConfigManager.adConfig

        if (!adConfig.isAdShow) {
            onAdRequestDenied?.invoke()
            printIt("${adConfigManager.name()}_${adConfigManager.adConfig.adType} ${AdCheckResult.AdsDisabled}")
            return
        }

        var adLoader = parentAdsManager.nativeAdList[adConfigManager.name()]
        // The container is cleared on every allowed request, even when a stored loader already
        // holds an ad.
        clearAdContainer(nativeAdContainer,lifecycleOwner)

        if (adLoader == null) adLoader = NativeAdLoaderX(parentAdsManager.application)

        // A shimmer appears only if adCheckShow fails, a container exists, the config asks for
        // one, and this loader has no impression yet.
        if (!adCheckShow(parentAdsManager.application, adConfig)) {
            if (nativeAdContainer != null && adConfig.isShowLoadingBeforeAd && !adLoader.isAdImpression) {
                showAdLoadingShimmerView(parentAdsManager.application, nativeAdContainer, adConfig.nativeAdLayout)
            }
        }

        adLoader.loadNativeAdX(
            adConfigManager,
            listenerX(lifecycleOwner, NativeAdLoadedHandler(onAdLoaded, adLoader, nativeAdContainer)),
            listenerX(lifecycleOwner, NativeAdFailedHandler(onAdFailed)),
            listenerX(lifecycleOwner, NativeAdClickedHandler(onAdClicked)),
            listenerX(lifecycleOwner, NativeAdImpressionHandler(onAdImpression, adConfig, adLoader)),
            listenerX(lifecycleOwner, NativeAdDeniedHandler(onAdRequestDenied))
        )

        // The loader is stored even when new, so the next request with the same name reuses it and
        // its impression state.
        parentAdsManager.nativeAdList[adConfigManager.name()] = adLoader

    }
}
