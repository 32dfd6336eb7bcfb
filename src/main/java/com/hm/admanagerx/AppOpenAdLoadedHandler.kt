package com.hm.admanagerx

/**
 * Handles the success of loading an app open ad.
 */
internal class AppOpenAdLoadedHandler(
    /**
     * Callback to be invoked when the ad is successfully loaded.
     */
    private val onAdLoaded: (() -> Unit)?
) : (Unit) -> Unit {

    /**
     * Invoked when the ad is successfully loaded.
     *
     * @param it The input value, not used in this implementation.
     */
    override fun invoke(it: Unit) {
        // The callback may be null, and then a successful load has no further effect here.
        onAdLoaded?.invoke()
    }
}
