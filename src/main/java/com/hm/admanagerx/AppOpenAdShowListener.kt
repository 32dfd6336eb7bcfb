/*
 * Wraps an optional show callback as a Unit-taking function; a null callback is skipped.
 */
package com.hm.admanagerx

class AppOpenAdShowListener(private val onAdShow: (() -> Unit)?) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        onAdShow?.invoke()
    }
}
