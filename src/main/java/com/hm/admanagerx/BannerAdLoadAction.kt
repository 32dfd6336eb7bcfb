package com.hm.admanagerx

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner

/**
 * Action responsible for loading banner ads.
 */
internal class BannerAdLoadAction(
    // Configuration manager for ad settings
    private val adConfigManager: AdConfigManager,

    // Callback to execute when the ad request is denied
    private val onAdRequestDenied: (() -> Unit)?,

    // Container for the banner ad view
    private val bannerAdContainer: FrameLayout?,

    // Lifecycle owner for managing resources
    private val lifecycleOwner: LifecycleOwner,

    // Parent ads manager to manage active ads
    private val parent: ParentAdsManagerX,

    // Callback to execute when the ad is successfully loaded
    private val onAdLoaded: (() -> Unit)?,

    // Callback to execute when the ad fails to load
    private val onAdFailed: ((String) -> Unit)?,

    // Callback to execute when the ad is clicked
    private val onAdClicked: (() -> Unit)?,

    // Callback to execute when the ad is shown to the user
    private val onAdImpression: (() -> Unit)?

) : (Unit) -> Unit {

    /**
     * The steps run in order: clear the container, optionally show the shimmer, then load. A
     * bannerAdSize set in the config overrides the adaptive size. With no container, the adaptive
     * size is computed from width 0.
     */
    override fun invoke(it: Unit) {
        // Retrieve the ad configuration from the ad config manager
        val adConfig = adConfigManager.adConfig

        // Check if ads are enabled
        if (!adConfig.isAdShow) {
            // Disabled ads leave the container untouched and store no loader.
            onAdRequestDenied?.invoke() // Notify that the ad request has been denied
            printIt("${adConfigManager.name()}_${adConfigManager.adConfig.adType} ${AdCheckResult.AdsDisabled}") // Log the reason
        } else {
            // Clear any existing ads in the banner container
            clearAdContainer(bannerAdContainer, lifecycleOwner)

            // Check if the ad should be displayed immediately
            val adCheckResult = adCheckShow(parent.application, adConfig)
            // The shimmer shows only when adCheckShow returns false, a container exists and
            // isShowLoadingBeforeAd is set.
            if (adCheckResult || bannerAdContainer == null || !adConfig.isShowLoadingBeforeAd) {
                // No additional action needed if the ad can be shown

            } else {
                // Show loading shimmer view if the ad is not ready to be displayed
                showAdLoadingShimmerView(
                    parent.application,
                    bannerAdContainer,
                    adConfig.bannerAdLoadingLayout
                )
            }

            // Retrieve or create a new banner ad loader
            var bannerAdsLoaderX = parent.bannerAdList[adConfigManager.name()]
            // This reuses the loader stored under this config name. A newly created one is added
            // to bannerAdList only after loadBannerAdX has been called.
            if (bannerAdsLoaderX == null) bannerAdsLoaderX = BannerAdsLoaderX(parent.application)

            // Determine the banner ad size to use
            val bannerAdSize = adConfig.bannerAdSize ?: getAdaptiveAdSize(
                parent.application,
                bannerAdContainer?.width ?: 0
            )

            // Load the banner ad with specified parameters and listeners
            bannerAdsLoaderX.loadBannerAdX(
                adConfigManager,
                bannerAdSize,
                onAdLoaded = listenerX(
                    lifecycleOwner,
                    BannerAdLoadedHandler(bannerAdsLoaderX, bannerAdContainer, onAdLoaded)
                ),
                onAdFailed = listenerX(lifecycleOwner, BannerAdFailedHandler(onAdFailed)),
                onAdClicked = listenerX(lifecycleOwner, BannerAdClickedHandler(onAdClicked)),
                onAdImpression = listenerX(lifecycleOwner, BannerAdImpressionHandler(onAdImpression)),
                onAdRequestDenied = listenerX(lifecycleOwner, BannerAdDeniedHandler(onAdRequestDenied))
            )

            // Add the loaded banner ad loader to the parent's list
            parent.bannerAdList[adConfigManager.name()] = bannerAdsLoaderX
        }
    }
}
