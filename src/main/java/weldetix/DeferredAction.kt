/*
 * A parameterless function whose action is chosen by mode. Mode 0 refines a lazily computed type,
 * mode 1 refines every supertype in a LazyTypeList, mode 2 sends a list to a report sink, and any
 * other mode resolves the input into a resolver's cache once. source and data are cast to the
 * types that the mode expects, so a mismatched pair throws ClassCastException when invoked.
 */
package weldetix

import checker.KotlinTypeRefiner
import checker.LazyTypeList
import reporting.ReportSink
import resolution.ResolveInput
import resolver.LazyResolver

class DeferredAction(
    private val source: Any,
    private val mode: Int,
    private val data: Any,
) : () -> Any {

    override fun invoke(): Any {
        return when (mode) {
            0 -> (source as KotlinTypeRefiner)
                .refineType((data as LazyKotlinType).computation.invoke())

            // A null supertypes list gives an empty result.
            1 -> {
                val refiner = source as KotlinTypeRefiner
                (data as LazyTypeList).supertypes.orEmpty()
                    .map { type -> type.refine(refiner) }
            }

            else -> {
                // Every mode other than 0 and 1 returns Unit after its side effect.
                handleSideEffect()
                Unit
            }
        }
    }

    /**
     * Fixes mode 1, with the refiner as source and the list as data.
     */
    constructor(
        lazyListComputation: LazyTypeList,
        typeRefiner: KotlinTypeRefiner
    ) : this(typeRefiner, 1, lazyListComputation)

    private fun handleSideEffect() {
        if (mode == 2) {
            val sideEffect = source as ReportSink
            val value = data as List<*>
            sideEffect.reporter.report(value, sideEffect.tag)
        } else {
            val resolver = source as LazyResolver
            // Resolution runs only while cached is null; later invocations keep the stored result.
            if (resolver.cached == null) {
                resolver.cached = resolver.resolve(data as ResolveInput)
            }
        }
    }
}
