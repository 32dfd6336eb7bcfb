/*
 * Holds a source, a predicate and a sendWhen flag; each iterator() call returns a new
 * FilteringIterator over this object.
 */
package sequences

class FilterSequence<T>(
            val source: Sequence<T>,
            val sendWhen: Boolean,
            val predicate: (T) -> Boolean
        ) : Sequence<T> {
            override fun iterator(): Iterator<T> = FilteringIterator(this)
        }
