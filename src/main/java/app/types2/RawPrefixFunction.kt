/*
 * Prefixes a type string with "(raw) ", e.g. "List" becomes "(raw) List".
 */
package app.types2

object RawPrefixFunction : (String) -> String {
        override fun invoke(type: String): String = "(raw) " + type
}
