/*
 * Ignores the loaded c_2 value and calls the optional no-argument loaded callback.
 */
package com.hm.admanagerx

import n7.c_2

internal class RewardedAdLoadedListener(
    private val onAdLoaded: (() -> Unit)?
) : (c_2) -> Unit {
    override fun invoke(it: c_2) {
        onAdLoaded?.invoke()
    }
}
