/*
 * Live view of one map slot: key and value are read from the map on each access, so they reflect
 * later changes to that slot.
 */
package app.collections2

internal class MapEntry(private val map: MapStore, private val index: Int) : MutableMap.MutableEntry<Any?, Any?> {
    override val key: Any?
        get() = map.keys[index]

    override val value: Any?
        get() = map.values!![index]

    override fun equals(other: Any?) =
        other is Map.Entry<*, *> && other.key == key && other.value == value

    override fun hashCode() = key.hashCode() xor value.hashCode()

    override fun setValue(newValue: Any?): Any? = map.run {
        checkIsMutable()
        // If the map has no values array yet, one sized to keys is created and stored, so the old
        // value returned is null.
        val valuesArray =
            values ?: run {
                val capacity = keys.size
                require(capacity >= 0) { "capacity must be non-negative." }
                arrayOfNulls<Any?>(capacity).also { values = it }
            }
        valuesArray[index].also { valuesArray[index] = newValue }
    }

    override fun toString() = "$key=$value"
}
