/*
 * Forwards a toast message to the Context extension from app.files.
 */
package extensions

import android.content.Context
import app.files.showToast

object ToastExtensions {
    fun showToast(context: Context, message: String) = context.showToast(message)
}
