/*
 * Adapts a one-argument Unit listener to the optional no-argument denial callback, doing nothing
 * when that callback is null.
 */
package com.hm.admanagerx

internal class AppOpenAdDeniedHandler(
    private val onAdRequestDenied: (() -> Unit)?
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        onAdRequestDenied?.invoke()
    }

}
