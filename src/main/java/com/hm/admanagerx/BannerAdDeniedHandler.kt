package com.hm.admanagerx

/**
 * Handles the event when a banner ad request is denied.
 */
internal class BannerAdDeniedHandler(
    private val onAdRequestDenied: (() -> Unit)?
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        // The callback is optional, so a denial with none set does nothing here.
        onAdRequestDenied?.invoke()
    }
}
