package app.callbacks

import androidx.datastore.core.SimpleActor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

// Consumes queued messages one by one until the pending counter drops to zero.
fun SimpleActor<Any?>.runPendingWork(): suspend CoroutineScope.() -> Unit = work@{
    // Must only start while messages are pending. The run ends when the counter reaches zero; for
    // example, 3 pending messages give three iterations.
    check(remainingMessages.get() > 0)
    while (true) {
        scope.ensureActive()

        consumeMessage(messageQueue.receive())

        // The count drops only after a message has been consumed.
        val newCount = remainingMessages.decrementAndGet()
        if (newCount == 0) {
            return@work
        }
    }
}
