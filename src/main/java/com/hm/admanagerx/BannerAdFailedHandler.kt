package com.hm.admanagerx

/**
 * Handles the failure of loading a banner ad.
 */
internal class BannerAdFailedHandler(
    private val onAdFailed: ((String) -> Unit)?,
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Passes the error text through, and does nothing when no callback is set.
        onAdFailed?.invoke(it)
    }
}
