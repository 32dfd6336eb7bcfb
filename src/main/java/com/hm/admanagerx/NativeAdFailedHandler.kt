package com.hm.admanagerx

/**
 * Handles the failure of loading a native ad.
 */
internal class NativeAdFailedHandler(
    private val onAdFailed: ((String) -> Unit)?
) : (String) -> Unit {

    /**
     * Invoked when the ad fails to load.
     *
     * @param it The error message indicating the reason for the failure.
     */
    override fun invoke(it: String) {
        // Forwards the error text unchanged, and a null callback ignores the failure.
        onAdFailed?.invoke(it)
    }
}
