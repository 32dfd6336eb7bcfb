/*
 * Passes the b_2 value it receives to an optional user-earned callback, skipping a null callback.
 */
package com.hm.admanagerx

import n7.b_2

internal class RewardedUserEarnedListener(
    private val onUserEarnedRewarded: ((b_2) -> Unit)?
) : (b_2) -> Unit {
    override fun invoke(it: b_2) {
        onUserEarnedRewarded?.invoke(it)
    }
}
