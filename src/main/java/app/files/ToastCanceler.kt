package app.files

import android.widget.Toast
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Cancels a toast when the screen that showed it is destroyed. */
class ToastCanceler(private val toast: Toast) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        toast.cancel()
    }
}
