/*
 * Pairs a source sequence with a transformer; each iterator() call returns a new MappingIterator.
 */
package sequences

class MappingSequence<T, I>(
            val source: Sequence<T>,
            val transformer: (T) -> I
        ) : Sequence<I> {
            override fun iterator(): Iterator<I> = MappingIterator(this)
        }
