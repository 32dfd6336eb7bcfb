/*
 * Provides a shared no-op (Boolean) -> Unit callback that ignores its argument.
 */
package app.imagegallery

class IgnoreBooleanCallback : (Boolean) -> Unit {
    companion object {
        val IGNORE = IgnoreBooleanCallback()
    }

    override fun invoke(p1: Boolean) {

    }
}
