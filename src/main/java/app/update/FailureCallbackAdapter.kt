/*
 * Sends Play services task failures and cancellations to one optional callback after logging a
 * message. The mode only changes the failure log text, so the callback runs in every case. With a
 * null callback the event is only logged.
 */
package app.update

import app.media.util.ViewUtils
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener

class FailureCallbackAdapter(
    val callback: (() -> Unit)?,
    val mode: Int
) : OnFailureListener, OnCanceledListener {

    override fun onCanceled() {
        ViewUtils.d("Update check canceled")
        callback?.invoke()
    }

    override fun onFailure(exception: Exception) {
        when (mode) {
            0 -> {
                ViewUtils.d("Error checking update info: ${exception.message}")
                callback?.invoke()
            }
            else -> {
                ViewUtils.d("Update check failed: ${exception.message}")
                callback?.invoke()
            }
        }
    }
}
