package com.hm.admanagerx

import android.widget.FrameLayout
import t6.i_2

/**
 * Handles the event of a banner ad being successfully loaded.
 */
internal class BannerAdLoadedHandler(
    private val bannerAdsLoaderX: BannerAdsLoaderX,
    private val bannerAdContainer: FrameLayout?,
    private val onAdLoaded: (() -> Unit)?,
) : (i_2) -> Unit {
    override fun invoke(it: i_2) {
        // The ad goes into the container before the caller's callback runs. A null container is
        // passed on as is.
        bannerAdsLoaderX.showBannerAd(bannerAdContainer)
        onAdLoaded?.invoke()
    }
}
