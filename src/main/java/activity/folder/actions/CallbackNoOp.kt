/*
 * Callable taking one argument: modes 0 and 1 cast it to ActionCallback and any other mode casts
 * it to Boolean, then the result is dropped, so nothing else happens.
 */
package activity.folder.actions

import app.media.events.ActionCallback

class CallbackNoOp(private val mode: Int): (Any?) -> Unit {
    companion object {
        @JvmField
        val first = CallbackNoOp(0)
        @JvmField
        val second = CallbackNoOp(1)
        @JvmField
        val third = CallbackNoOp(2)
    }

    override fun invoke(p: Any?) {
        when (mode) {
            0 -> {
                val callback = p as ActionCallback
            }
            1 -> {
                val callback = p as ActionCallback
            }
            else -> {
                val checked = p as Boolean
            }
        }
    }
}
