package com.hm.admanagerx

import android.widget.FrameLayout
import j7.c_2

/**
 * Handles the successful loading of a native ad.
 */
internal class NativeAdLoadedHandler(
    private val onAdLoaded: (() -> Unit)?,
    private val nativeAdLoaderX: NativeAdLoaderX,
    private val nativeAdContainer: FrameLayout?
) : (c_2) -> Unit {

    /**
     * Invoked when the ad is successfully loaded.
     *
     * @param it The loaded ad.
     */
    override fun invoke(it: c_2) {
        // Unlike the banner handler, this notifies the caller before the ad is shown in the
        // container.
        onAdLoaded?.invoke()
        nativeAdLoaderX.showNativeAd(nativeAdContainer)
    }
}
