/*
 * Exposes the range fromIndex (inclusive) to toIndex (exclusive) of a ReadOnlyList as a fixed-size
 * list that reads from the backing list without copying.
 */
package app.collections

import java.util.RandomAccess

class ReadOnlySubList<E>(
    private val list: ReadOnlyList<E>,
    private val fromIndex: Int,
    toIndex: Int
) : ReadOnlyList<E>(), RandomAccess {

    private val _size: Int

    init {
        // Throws IndexOutOfBoundsException if fromIndex < 0, if toIndex > list.size, or if
        // fromIndex > toIndex; the size is fixed here.
        java.util.Objects.checkFromToIndex(fromIndex, toIndex, list.size)
        this._size = toIndex - fromIndex
    }

    override val size: Int get() = _size

    override fun get(index: Int): E {
        if (index < 0 || index >= _size) {
            throw IndexOutOfBoundsException("index: $index, size: $_size")
        }
        // For example, with fromIndex 2, index 1 reads list[3].
        return list[fromIndex + index]
    }
}
