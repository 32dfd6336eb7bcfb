package app.media

import app.media.events.ActionCallback

internal class EventIgnorer(val index: Int) : Function1<ActionCallback, Unit> {

    // Every index accepts the callback and does nothing with it.
    override fun invoke(it: ActionCallback) {
    }

    /**
     * Shared instances for indexes 0 to 4. The index never changes behaviour, so reusing them is
     * enough.
     */
    companion object {
        val CONSUMER_0 = EventIgnorer(0)
        val CONSUMER_1 = EventIgnorer(1)
        val CONSUMER_2 = EventIgnorer(2)
        val CONSUMER_3 = EventIgnorer(3)
        val CONSUMER_4 = EventIgnorer(4)
    }
}
