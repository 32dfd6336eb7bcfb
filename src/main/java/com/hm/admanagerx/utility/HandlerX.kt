/*
 * Posts the optional runnable once, delay milliseconds after construction, and destroyHandler
 * removes it while it is still pending.
 */
package com.hm.admanagerx.utility

import android.os.Handler

class HandlerX(
    delay: Long = 1000,
    runnable: Runnable? = null
) {

    var mHandler: Handler? = Handler()
    private var mRunnable: Runnable? = runnable

    init {
        if (runnable != null) {
            mHandler?.postDelayed(runnable, delay)
        }
    }

    fun destroyHandler() {
        // Does nothing when the handler was built without a runnable.
        mRunnable?.let {
            mHandler?.removeCallbacks(it)
        }
    }
}
