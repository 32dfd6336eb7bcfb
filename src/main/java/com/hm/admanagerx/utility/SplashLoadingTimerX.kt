package com.hm.admanagerx.utility

import android.os.Handler
import android.os.Looper

class SplashLoadingTimerX(private val onTickUpdate: (Int) -> Unit, private val onFinish: () -> Unit) {
    private val handler = Handler(Looper.getMainLooper())
    private var runnable: Runnable? = null
    private var currentLoading = 0
    private var isPaused = false
    private var onLoadingPause = false

    /**
     * pauseTimer must run before the flag is set, and resumeTimer after it is cleared, or their
     * own guards would return early.
     */
    fun pauseOnLoading() {
        pauseTimer()
        onLoadingPause = true
    }

    fun resumeOnLoading() {
        onLoadingPause = false
        resumeTimer()
    }

    fun startTimer(totalLoading: Int) {
        // Ticks once per second until totalLoading is reached; paused ticks do not advance
        runnable = Runnable {
            if (!isPaused) {
                currentLoading++
                onTickUpdate(currentLoading)
            }
            // While paused, the runnable still reposts itself every second, so resuming needs no
            // new post. With totalLoading 3 and no pauses, ticks report 1, 2, 3 and onFinish runs
            // after about three seconds.
            if (currentLoading < totalLoading) {
                runnable?.let { handler.postDelayed(it, 1000L) }
            } else {
                onFinish()
            }
        }
        runnable?.let { handler.postDelayed(it, 1000L) }
    }

    fun stopTimer() {
        runnable?.let { handler.removeCallbacks(it) }
        onFinish()
    }

    fun pauseTimer() {
        if (onLoadingPause) return
        isPaused = true
    }

    fun resumeTimer() {
        if (onLoadingPause) return
        isPaused = false
    }
}
