/*
 * Shared cursor state for walking a MapStore's filled slots: index is the next slot to visit, and
 * lastIndex is the slot last returned, reset to -1 after removal.
 */
package app.collections2

abstract class BaseMapIterator(protected val map: MapStore) {
    protected var index = 0
    protected var lastIndex = -1

    init {
        skipEmpty()
    }

    // skips slots without keys
    fun skipEmpty() {
        while (index < map.used && map.hashArray[index] < 0) index++
    }

    fun hasNext() = index < map.used

    fun remove() {
        check(lastIndex != -1) { "Call next() before removing element from the iterator." }
        map.checkIsMutable()
        map.removeKeyAt(lastIndex)
        lastIndex = -1
    }
}
