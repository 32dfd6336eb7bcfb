/*
 * Extends the read-only collection into a MutableList whose index-based mutators also throw. A
 * subclass supplies size and get. The private list iterator reads each element through elementAt,
 * which on a List calls get, so iteration, indexOf, lastIndexOf, equals and hashCode all come down
 * to indexed reads. subList returns a view that reads through to this list rather than a copy.
 */
package app.collections

abstract class ReadOnlyList<E> : ReadOnlyCollection<E>(), MutableList<E> {

    public final override fun add(index: Int, element: @UnsafeVariance E): Unit =
        throw UnsupportedOperationException("Operation is not supported for read-only collection")

    public final override fun addAll(index: Int, elements: Collection<@UnsafeVariance E>): Boolean =
        throw UnsupportedOperationException("Operation is not supported for read-only collection")

    public final override fun removeAt(index: Int): E =
        throw UnsupportedOperationException("Operation is not supported for read-only collection")

    operator public final override fun set(index: Int, element: @UnsafeVariance E): E =
        throw UnsupportedOperationException("Operation is not supported for read-only collection")

    /**
     * List iterator over [collection] starting at [index]; every modifying method throws.
     */
    private open class ReadOnlyListIterator<E>(val index: Int = 0, val collection: Collection<E>) : MutableListIterator<E> {

        // The cursor sits between elements: next reads at current and then advances, and previous
        // steps back and then reads. Starting at index lets lastIndexOf begin from the end.
        private var current = index

        override fun hasNext(): Boolean {
            return current < collection.size
        }

        override fun hasPrevious(): Boolean {
            return current > 0
        }

        override fun next(): E {
            // On a List, elementAt delegates to get, so reading past the end fails in whatever way
            // the subclass's get fails.
            return collection.elementAt(current++)
        }

        override fun nextIndex(): Int {
            return current
        }

        override fun previous(): E {
            return collection.elementAt(--current)
        }

        override fun previousIndex(): Int {
            // This gives -1 when the cursor is at the start.
            return current - 1
        }

        override fun remove() {
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }

        override fun add(element: @UnsafeVariance E) {
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }

        override fun set(element: @UnsafeVariance E) {
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }

    public override fun iterator(): MutableIterator<E> {
        // Every for-loop over this list uses this iterator, which starts at 0.
        return listIterator()
    }

    public override fun listIterator(): MutableListIterator<E> = ReadOnlyListIterator(0, this)

    override fun listIterator(index: Int): MutableListIterator<E> = ReadOnlyListIterator(index, this)

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<E> {
        // Bounds are checked when the ReadOnlySubList is constructed, and later reads go to this
        // list at an offset.
        return ReadOnlySubList(this, fromIndex, toIndex)
    }

    override fun indexOf(element: @UnsafeVariance E): Int {
        // Returns the first matching position. For example, indexOf(a) on [a, b, a] returns 0, and
        // a missing element falls through to -1.
        this.forEachIndexed { index, listElement ->
            if (listElement == element) {
                return index
            }
        }
        return -1
    }

    override fun lastIndexOf(element: @UnsafeVariance E): Int {
        // The cursor starts at size and moves backward. After previous() returns the element at i,
        // nextIndex() equals i, so the match index is returned directly. For example,
        // lastIndexOf(a) on [a, b, a] returns 2.
        val iterator = this.listIterator(this.size)
        while (iterator.hasPrevious()) {
            if (iterator.previous() == element) {
                return iterator.nextIndex()
            }
        }
        return -1
    }

    /**
     * Lists are equal when they hold equal elements in the same order.
     */
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is List<*>) return false
        // Comparing sizes first guarantees that otherIterator.next() never runs out inside the
        // loop.
        if (size != other.size) return false
        val otherIterator = other.iterator()
        for (element in this) {
            if (element != otherIterator.next()) return false
        }
        return true
    }

    public override fun hashCode(): Int {
        var hashCode = 1
        for (element in this) {
            // Uses the java.util.List hash formula, with null counted as 0, so lists with equal
            // contents hash alike across implementations. For example, [1, 2] gives 31*(31*1+1)+2
            // = 994.
            hashCode = 31 * hashCode + (element?.hashCode() ?: 0)
        }
        return hashCode
    }
}
