package app.callbacks

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * The kind decides how source is read: 0 means an upstream flow of store states, 1 means a flow
 * builder block.
 */
internal class MappedFlow private constructor(
    private val kind: Int,
    private val source: Any
) : Flow<Any> {

    // Wraps an upstream flow of store states
    constructor(source: Flow<Any?>) : this(0, source)

    // Runs a flow builder block against the collector
    constructor(block: suspend FlowCollector<Any>.() -> Unit) : this(1, block)

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any>) {
        if (kind == 0) {
            (source as Flow<Any?>).collect(ActionCollector(collector, 0))
        } else {
            // A new flow is built on every collect, so the block runs again for each collector.
            flow(source as suspend FlowCollector<Any>.() -> Unit).collect(collector)
        }
    }
}
