/*
 * Formats one map entry as "key=value" text, printing primitive and object arrays element by
 * element rather than by their default type-and-hash string.
 */
package app.reflect.member

object MapEntryFormatter : Function1<Map.Entry<*, *>, String> {
    override fun invoke(entry: Map.Entry<*, *>): String {
        // The key must be a String: any other key type throws ClassCastException here.
        val name = entry.key as String
        val value = entry.value
        // A null value reaches value!! and throws NullPointerException; for example, a value of
        // IntArray [1, 2] yields "name=[1, 2]".
        val string: String = when (value) {
            is BooleanArray -> value.contentToString()
            is DoubleArray -> value.contentToString()
            is CharArray -> value.contentToString()
            is ByteArray -> value.contentToString()
            is ShortArray -> value.contentToString()
            is IntArray -> value.contentToString()
            is FloatArray -> value.contentToString()
            is LongArray -> value.contentToString()
            is Array<*> -> value.contentToString()

            else -> value!!.toString()
        }
        return "$name=$string"
    }
}
