/*
 * Data for one queued update: the canAccess suspend function, the deferred result, the scope state
 * and the caller context.
 */
package app.callbacks

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred

class DataUpdateMessage(
    val canAccess: suspend (key: Any?) -> Any?,
    val result: CompletableDeferred<Any?>,
    val cancel: ScopeState,
    val callerContext: CoroutineContext,
) : DataMessage()
