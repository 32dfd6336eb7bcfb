/*
 * Wraps an optional impression callback as a Unit-taking function; a null callback is skipped.
 */
package com.hm.admanagerx

class AppOpenAdImpressionListener(private val onAdImpression: (() -> Unit)?) :
    (Unit) -> Unit {
    override fun invoke(it: Unit) {
        onAdImpression?.invoke()
    }
}
