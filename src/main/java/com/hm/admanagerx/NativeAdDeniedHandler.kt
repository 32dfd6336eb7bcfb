package com.hm.admanagerx

/**
 * Handles the denial of a native ad request.
 */
internal class NativeAdDeniedHandler(
    private val onAdRequestDenied: (() -> Unit)?
) : (Unit) -> Unit {

    /**
     * Invoked when the ad request is denied.
     *
     * @param it The input value, not used in this context.
     */
    override fun invoke(it: Unit) {
        // The callback is optional, so a denial with none set does nothing here.
        onAdRequestDenied?.invoke()
    }
}
