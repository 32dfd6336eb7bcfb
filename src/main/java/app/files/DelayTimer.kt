package app.files

import android.os.Handler
import android.os.Looper

/** A debounce window of timeoutMillis on the main thread's handler. */
class DelayTimer(val timeoutMillis: Long) {
    val mainHandler = Handler(Looper.getMainLooper())

    /** The handler that holds the window's marker message. */
    val key: Handler get() = mainHandler
}
