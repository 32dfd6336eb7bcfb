/*
 * Holds a source, a transformer and a function that yields an iterator for each transformed value;
 * iteration itself is done by FlatteningIterator.
 */
package sequences

import iteration.FlatteningIterator

class FlatteningSequence<T, R, I>(
            val source: Sequence<T>,
            val transformer: (T) -> R,
            val iterator: (R) -> Iterator<I>
        ) : Sequence<I> {
    override fun iterator(): Iterator<I> = FlatteningIterator(this)
}
