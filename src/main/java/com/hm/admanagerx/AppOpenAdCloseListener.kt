/*
 * Wraps an optional close callback as a Unit-taking function; a null callback is skipped.
 */
package com.hm.admanagerx

class AppOpenAdCloseListener(private val onAdClose: (() -> Unit)?) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        onAdClose?.invoke()
    }
}
