package com.hm.admanagerx

/**
 * Handles the impression event of a native ad.
 */
internal class NativeAdImpressionHandler(
    private val onAdImpression: (() -> Unit)?,
    private val adConfig: AdConfig,
    private val nativeAdLoaderX: NativeAdLoaderX
): (Unit) -> Unit {
    /**
     * Invoked when an impression is recorded for the ad.
     *
     * @param it The input value, not used in this context.
     */
    override fun invoke(it: Unit) {
        onAdImpression?.invoke()
        // When isAdLoadAgain is set, every impression starts a reload, after the caller has been
        // notified.
        if (adConfig.isAdLoadAgain) {
            nativeAdLoaderX.reloadAd()
        }
    }
}
