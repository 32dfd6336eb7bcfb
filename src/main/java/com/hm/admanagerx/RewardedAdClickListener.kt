/*
 * Internal wrapper that turns an optional click callback into a Unit-taking function, skipping
 * null.
 */
package com.hm.admanagerx

internal class RewardedAdClickListener(
    private val onAdClicked: (() -> Unit)?
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        onAdClicked?.invoke()
    }
}
