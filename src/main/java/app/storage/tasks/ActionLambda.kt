package app.storage.tasks

import app.media.events.ActionCallback

// Shared no-op callbacks: kind 0 takes an ActionCallback, any other kind a Boolean.
class ActionLambda(private val kind: Int) : (Any?) -> Unit {

    companion object {
        @JvmField
        val ITEM_ACTION = ActionLambda(0)

        @JvmField
        val FLAG_ACTION = ActionLambda(1)
    }

    /**
     * Only casts the value. A null or wrong type throws, and otherwise nothing happens.
     */
    override operator fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                value as ActionCallback
            }
            else -> {
                value as Boolean
            }
        }
    }

}
