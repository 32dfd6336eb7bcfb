/*
 * Companion factories that build sequences from this package's classes, starting from an iterator,
 * a nested sequence, or a seed and step function. asSequence and generateSequenceLazy wrap their
 * result in ConstrainedSequence unless it already is one. flatten pairs a transformer with
 * SequenceOps.iteratorFn, which FlatteningSequence uses to get each inner iterator.
 */
package sequences

import app.collections.IteratorSource

import com.google.android.gms.internal.play_billing.j0_2

import functions.FunctionWrapper

abstract class SequenceBuilders : j0_2() {

    companion object {

        @JvmStatic
        public fun <T> asSequence(iterator: Iterator<T>): Sequence<T> {
            val sequence: Sequence<T> = IteratorSource(iterator, 3)
            return if (sequence !is ConstrainedSequence<*>) ConstrainedSequence(sequence) else sequence
        }

        @JvmStatic
        fun <T, R> Sequence<T>.flatten(): FlatteningSequence<*, Sequence<R>, R> {
            if (this is MappingSequence<*, *>) {
                // A MappingSequence is unwrapped, so its transformer becomes the flattening
                // transformer and no separate mapping layer is kept.
                return FlatteningSequence(source as Sequence<Any?>, transformer as (Any?) -> Sequence<R>, SequenceOps.iteratorFn as (Sequence<R>) -> Iterator<R>)
            }
            // Any other sequence is flattened as it stands, with identityFn passing each element
            // on as the inner sequence.
            return FlatteningSequence(this, SequenceOps.identityFn as (T) -> Sequence<R>, SequenceOps.iteratorFn as (Sequence<R>) -> Iterator<R>)
        }

        @JvmStatic
        public fun <T : Any> generateSequence(
            seed: T?, next: (T) -> T?
        ): Sequence<T> {
            // A null seed gives EmptySequence. Otherwise the seed is captured in a lambda, so
            // GeneratorIterator yields seed, then next(seed), and so on until next returns null.
            return if (seed == null) EmptySequence else GeneratorSequence<T>(
                next,
                { seed }
            )

        }

        @JvmStatic
        public fun <T: Any> generateSequenceLazy(seedFunction: () -> T?): Sequence<T> {
            val sequence: Sequence<T> = GeneratorSequence<T>(
                    FunctionWrapper(seedFunction, 1) as (T) -> T?,
                    seedFunction
            )
            return if (sequence !is ConstrainedSequence<*>) ConstrainedSequence(sequence) else sequence
        }

    }


}
