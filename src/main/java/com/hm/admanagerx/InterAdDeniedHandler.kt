package com.hm.admanagerx

/**
 * Handles the denial of an interstitial ad request.
 */
internal class InterAdDeniedHandler(
    /**
     * Callback to be invoked when the ad request is denied.
     */
    private val onAdRequestDenied: (() -> Unit)?
) : (Unit) -> Unit {

    /**
     * Invoked when the ad request is denied.
     *
     * @param it The input value, not used in this implementation.
     */
    override fun invoke(it: Unit) {
        // With no callback set, a denied request produces no signal from this handler.
        onAdRequestDenied?.invoke()
    }
}
