package app.archive

import weldetix.a0_2

/**
 * Kind 18 of CallbackAdapter.invoke, moved here unchanged out of the build: an R8-merged kotlin-reflect lambda
 * that renders a type (weldetix.a0_2, a copy of kotlin-reflect's KotlinType) to a string.
 */
internal fun CallbackAdapter.renderType(kind: Int, callback: app.function.OneArgFunction?, any: Any?): Any? {
        when (kind) {
            18 -> run {
                val value = any as a0_2
                val type = callback!!.invoke(value).toString()
                return type
            }
        }
        return null
}
