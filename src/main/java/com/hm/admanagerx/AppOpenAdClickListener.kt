/*
 * Wraps an optional click callback as a Unit-taking function; a null callback is skipped.
 */
package com.hm.admanagerx

class AppOpenAdClickListener(private val onAdClicked: (() -> Unit)?) :
    (Unit) -> Unit {
    override fun invoke(it: Unit) {
        onAdClicked?.invoke()
    }
}
