/*
 * Passes the failure message string to an optional callback; a null callback is skipped.
 */
package com.hm.admanagerx

internal class RewardedAdFailedListener(
    private val onAdFailed: ((String) -> Unit)?
) : (String) -> Unit {
    override fun invoke(it: String) {
        onAdFailed?.invoke(it)
    }
}
