package com.hm.admanagerx

/**
 * Handles the event when a banner ad has made an impression (i.e., it has been shown to the user).
 */
internal class BannerAdImpressionHandler(
    private val onAdImpression: (() -> Unit)?
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        // The callback is optional, so an impression with none set does nothing here.
        onAdImpression?.invoke()
    }
}
