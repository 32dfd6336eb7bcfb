package com.hm.admanagerx

import f7.a_2

/**
 * Handles the successful loading of an interstitial ad.
 */
internal class InterAdLoadedHandler(
    /**
     * Callback to be invoked when the ad is successfully loaded.
     */
    private val onAdLoaded: (() -> Unit)?
) : (a_2) -> Unit {

    /**
     * Invoked when the ad is successfully loaded.
     *
     * @param it The interstitial ad.
     */
    override fun invoke(it: a_2) {
        // The loaded ad object is not used. The caller is only told that loading succeeded.
        onAdLoaded?.invoke()
    }
}
