/*
 * A function object whose invoke only casts its argument. Kind 0 expects an ActionCallback and
 * every other kind expects a Boolean, so a mismatched value throws ClassCastException.
 */
package app.compress.tasks

import app.media.events.ActionCallback

class ResultHandler(private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> value as ActionCallback
            else -> value as Boolean
        }
    }

    companion object {
        val FIRST_INSTANCE: Function1<Any?, Unit> = ResultHandler(0)
        val SECOND_INSTANCE: Function1<Any?, Unit> = ResultHandler(1)
        val THIRD_INSTANCE: Function1<Any?, Unit> = ResultHandler(2)
    }
}
