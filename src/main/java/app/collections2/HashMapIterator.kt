/*
 * Walks slots from 0 up to map.used and returns an entry, a key or a value for each filled slot,
 * depending on mode. Each call records the slot in lastIndex so the inherited remove() can delete
 * it.
 */
package app.collections2

// mode 0 yields entries, 1 yields keys, any other mode yields values
class HashMapIterator(map: MapStore, val mode: Int) : BaseMapIterator(map), MutableIterator<Any?> {
    override fun next(): Any? =
        when (mode) {
            0 -> {
                val idx = index
                if (idx >= map.used) throw NoSuchElementException()
                index = idx + 1
                lastIndex = idx
                val entry = MapEntry(map, idx)
                // Skipping empty slots here leaves index on a filled slot or at map.used, so
                // hasNext() needs no scan of its own.
                skipEmpty()
                entry
            }
            1 -> {
                val idx = index
                if (idx >= map.used) throw NoSuchElementException()
                index = idx + 1
                lastIndex = idx
                val key = map.keys[idx]
                skipEmpty()
                key
            }
            else -> {
                val idx = index
                if (idx >= map.used) throw NoSuchElementException()
                index = idx + 1
                lastIndex = idx
                val value = map.values!![lastIndex]
                skipEmpty()
                value
            }
        }
}
