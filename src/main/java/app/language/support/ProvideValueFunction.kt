/*
 * Supplier whose mode selects the result: 0 gives Unit and any other value gives LANGUAGES. The
 * companion holds one shared instance for each case.
 */
package app.language.support

import app.language.LANGUAGES

class ProvideValueFunction(val mode: Int) : () -> Any {
    override fun invoke() =
        when (mode) {
            0 -> Unit
            else -> LANGUAGES
        }

    companion object {
        val UNIT_PROVIDER = ProvideValueFunction(0)
        val DEFAULT_PROVIDER = ProvideValueFunction(1)
    }
}
