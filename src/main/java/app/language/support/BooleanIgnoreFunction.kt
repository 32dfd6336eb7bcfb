/*
 * Casts its argument to Boolean and discards it, throwing ClassCastException for any other type.
 */
package app.language.support

object BooleanIgnoreFunction : (Any) -> Unit {
    override fun invoke(it: Any) {it as Boolean
    }
}
