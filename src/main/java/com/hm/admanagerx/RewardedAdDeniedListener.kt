/*
 * Internal wrapper that turns an optional denial callback into a Unit-taking function, skipping
 * null.
 */
package com.hm.admanagerx

internal class RewardedAdDeniedListener(
    private val onAdRequestDenied: (() -> Unit)?
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        onAdRequestDenied?.invoke()
    }
}
