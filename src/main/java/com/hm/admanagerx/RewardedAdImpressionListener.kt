/*
 * Internal wrapper that turns an optional impression callback into a Unit-taking function,
 * skipping null.
 */
package com.hm.admanagerx

internal class RewardedAdImpressionListener(
    private val onAdImpression: (() -> Unit)?
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        onAdImpression?.invoke()
    }
}
