/*
 * Fails a pending update's deferred result with the given cause, or a new CancellationException
 * when none is given; other message types are ignored.
 */
package app.callbacks

import java.util.concurrent.CancellationException

val DataStoreCancelHandler: (DataMessage, ce: Throwable?) -> Unit = { message, cancelException ->
    if (message is DataUpdateMessage) {
        val exception = cancelException ?: CancellationException(
            "DataStore scope was cancelled before updateData could complete"
        )
        message.result.completeExceptionally(exception)
    }
}
