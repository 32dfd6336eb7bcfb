/*
 * Internal wrapper that turns an optional close callback into a Unit-taking function, skipping
 * null.
 */
package com.hm.admanagerx

internal class InterAdCloseListener(private val onAdClose: (() -> Unit)?) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        onAdClose?.invoke()
    }
}
