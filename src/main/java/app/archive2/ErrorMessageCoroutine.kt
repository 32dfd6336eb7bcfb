/*
 * Turns a throwable into an ErrorResult emission, using "Unknown error" when it has no message.
 */
package app.archive2

import app.media.events.ActionResult
import app.media.events.ErrorResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ActionResult>.emitErrorMessage(error: Throwable) {
    emit(ErrorResult(error.message ?: "Unknown error"))
}
