/*
 * Passes a task's success result unchanged to the callback; both mode branches do the same.
 */
package app.update

import com.google.android.gms.tasks.OnSuccessListener

class SuccessCallbackAdapter(
    val mode: Int,
    val callback: (Any?) -> Unit
) : OnSuccessListener<Any?> {

    override fun onSuccess(result: Any?) {
        when (mode) {
            0 -> callback(result)
            else -> callback(result)
        }
    }

}
