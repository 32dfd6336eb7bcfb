package com.hm.admanagerx

/**
 * Handles the failure of loading an app open ad.
 */
internal class AppOpenAdFailedHandler(
    /**
     * Callback to be invoked when the ad fails to load.
     */
    private val onAdFailed: ((String) -> Unit)?
) : (String) -> Unit {

    /**
     * Invoked when the ad fails to load.
     *
     * @param it The error message indicating the reason for the failure.
     */
    override fun invoke(it: String) {
        // The error message is passed through unchanged. Without a callback, the failure is
        // dropped.
        onAdFailed?.invoke(it)

    }
}
