/*
 * Internal wrapper that turns an optional funBlock callback into a Unit-taking function, skipping
 * null.
 */
package com.hm.admanagerx

internal class InterFunBlockListener(private val funBlock: (() -> Unit)?) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        funBlock?.invoke()
    }
}
