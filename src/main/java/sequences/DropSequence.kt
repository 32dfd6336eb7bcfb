package sequences

import app.collections.DropIterator

class DropSequence<T>(
        val sequence: Sequence<T>,
        val count: Int
) : Sequence<T>, CountedSequence<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun drop(): Sequence<T> {
        // Dropping one more element raises the count: a count of 3 becomes a DropSequence of 4
        // over the same source.
        val countToDrop = count + 1
        // An overflowing count wraps this sequence instead of adding to it.
        return if (countToDrop < 0) DropSequence(this, 1) else DropSequence(sequence, countToDrop)
    }

    override fun iterator(): Iterator<T> = DropIterator(this)
}
