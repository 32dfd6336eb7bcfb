package app.update

import app.media.util.ViewUtils
import q8.b_2
import q8.d_2

class FailureCallbackAdapter(
    val callback: (() -> Unit)?,
    val mode: Int
) : d_2, b_2 {

    /**
     * Cancellation runs the callback once, the same as a failure does.
     */
    override fun onCanceled() {
        ViewUtils.d("Update check canceled")
        callback?.invoke()
    }

    override fun onFailure(exception: Exception) {
        // mode only changes the log wording. The callback, if present, runs either way.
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
