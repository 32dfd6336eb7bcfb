/*
 * Supplies a MutableCollection base whose every mutating method is final and throws
 * UnsupportedOperationException, so callers that expect a mutable collection can still receive a
 * read-only one. Subclasses provide size and an iterator. The query methods isEmpty, contains,
 * containsAll and toString are built from those two, so each query walks the iterator.
 */
package app.collections

abstract class ReadOnlyCollection<E> : MutableCollection<E> {

    public final override fun add(element: @UnsafeVariance E): Boolean =
        throw UnsupportedOperationException("Operation is not supported for read-only collection")

    public final override fun addAll(elements: Collection<@UnsafeVariance E>): Boolean =
        throw UnsupportedOperationException("Operation is not supported for read-only collection")

    public final override fun clear(): Unit =
        throw UnsupportedOperationException("Operation is not supported for read-only collection")

    @Suppress("CanBeOperator", "CanBeParameter")
    public final override fun remove(element: @UnsafeVariance E): Boolean =
        throw UnsupportedOperationException("Operation is not supported for read-only collection")

    public final override fun removeAll(elements: Collection<@UnsafeVariance E>): Boolean =
        throw UnsupportedOperationException("Operation is not supported for read-only collection")

    public final override fun retainAll(elements: Collection<@UnsafeVariance E>): Boolean =
        throw UnsupportedOperationException("Operation is not supported for read-only collection")

    abstract override val size: Int

    public override fun isEmpty(): Boolean = size == 0

    public override fun contains(element: @UnsafeVariance E): Boolean {
        // A linear scan using ==, so a null element matches a null argument; the cost grows with
        // size because it goes through the iterator.
        return any { it == element }
    }

    public override fun containsAll(elements: Collection<@UnsafeVariance E>): Boolean {
        // An empty argument collection yields true without any scan.
        return elements.all { contains(it) }
    }

    /**
     * An element that is this collection itself prints as "(this)", which stops toString from
     * recursing without end.
     */
    override fun toString(): String = joinToString(separator = ", ", prefix = "[", postfix = "]", transform = { if (it === this) "(this)" else it.toString() })
}
