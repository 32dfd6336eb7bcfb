/*
 * Two-way cursor over a ListBuffer: index sits between elements, lastIndex holds the element last
 * returned or -1, and reads go to elements at head + idx.
 */
package app.collections2

class ListIteratorImpl(private val list: ListBuffer, index: Int) : MutableListIterator<Any?> {
    private var index = index
    private var lastIndex = -1

    override fun add(element: Any?) {
        val idx = index++
        list.add(idx, element)
        // Clearing lastIndex makes remove() or set() after add() fail until next() or previous()
        // is called again.
        lastIndex = -1
    }

    override fun hasNext() = index < list.length

    override fun hasPrevious() = index > 0

    override fun next(): Any? {
        val idx = index
        if (idx >= list.length) throw NoSuchElementException()
        index = idx + 1
        lastIndex = idx
        return list.elements[list.head + idx]
    }

    override fun nextIndex() = index

    override fun previous(): Any? {
        if (index <= 0) throw NoSuchElementException()
        val idx = index - 1
        index = idx
        lastIndex = idx
        return list.elements[list.head + idx]
    }

    override fun previousIndex() = index - 1

    override fun remove() {
        check(lastIndex != -1) { "Call next() or previous() before removing element from the iterator." }
        list.removeAt(lastIndex)
        // Moves the cursor back to the removed slot. For example, after previous() from 3,
        // lastIndex is 2, that element is removed, and index becomes 2.
        index = lastIndex
        lastIndex = -1
    }

    override fun set(element: Any?) {
        check(lastIndex != -1) { "Call next() or previous() before replacing element from the iterator." }
        list.set(lastIndex, element)
    }
}
