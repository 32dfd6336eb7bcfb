/*
 * Reads the owner's current state and reports an ErrorReport if it is not a ValueState. It then
 * collects the owner's state flow, mapped through TransformLambda, into the given collector.
 */
package app.callbacks

import kotlinx.coroutines.flow.FlowCollector

internal class CollectStateLambda(
    private val collector: FlowCollector<Any?>,
    private val owner: StoreHolder
) {

    suspend fun run() {
        val stateValue = owner.state.value

        if (stateValue !is ValueState) {
            owner.errors.report(ErrorReport(stateValue))
        }

        val transform = TransformLambda(stateValue, null)
        val mapped = MappedFlow(ng.l_2(owner.state, transform))
        mapped.collect(collector)
    }
}
