/*
 * Returns the handler for each queued message. A read starts initialization only when nothing is
 * loaded or when the failed state the reader saw is still current, so stale retries are skipped. A
 * read in the final state throws, and updates go to handleUpdate.
 */
package app.callbacks

fun messageReadCoroutine(dataStase: DataStoreImpl<*>): suspend (DataMessage) -> Unit =
    { message: DataMessage ->
        when (message) {
            is ReadMessage -> {
                when (val priorState = dataStase.downstreamFlow.value) {
                    is DataValue -> {}
                    // Only retry when the failed state is the one the reader saw
                    is PendingValue -> if (priorState === message.lastState) {
                        dataStase.readAndInitOrPropagateFailure()
                    }

                    Unset -> dataStase.readAndInitOrPropagateFailure()

                    is FinalValue -> throw IllegalStateException("Can't read in final state.")

                    else -> {}
                }
            }

            is DataUpdateMessage -> dataStase.handleUpdate(message)

            else -> {}
        }
    }
