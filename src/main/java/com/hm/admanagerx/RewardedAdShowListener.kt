/*
 * Internal wrapper that turns an optional show callback into a Unit-taking function, skipping
 * null.
 */
package com.hm.admanagerx

internal class RewardedAdShowListener(private val onAdShow: (() -> Unit)?) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        onAdShow?.invoke()
    }
}
