// Kind 0 of ActionCollector, moved out unchanged: a copy of DataStore's internal store-state unwrapping
// (androidx.datastore.core's private State classes Data/ReadException/UnInitialized/Final), which no public API exposes.
package app.callbacks

import kotlinx.coroutines.flow.FlowCollector

    // Unwraps a store state: forwards data downstream, rethrows stored failures
    @Suppress("UNCHECKED_CAST")
    private suspend fun emitRead(value: Any?) {
        // A null or non-StoreState value throws ClassCastException here, before the when runs.
        value as StoreState
        when (value) {
            is ErrorState -> throw value.error
            is FailureState -> throw value.error
            is ClosedState -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            is ValueState -> (target as FlowCollector<Any?>).emit(value.value)
        }
    }

