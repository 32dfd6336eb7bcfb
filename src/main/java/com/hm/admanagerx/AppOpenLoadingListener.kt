/*
 * Passes the show/hide loading flag on to an optional callback; a null callback is skipped.
 */
package com.hm.admanagerx

class AppOpenLoadingListener(private val onLoadingShowHide: ((Boolean) -> Unit)?) :
    (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        onLoadingShowHide?.invoke(it)
    }
}
