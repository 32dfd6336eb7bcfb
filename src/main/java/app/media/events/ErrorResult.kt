/*
 * Failure result whose message is exposed to Java as a public field.
 */
package app.media.events

data class ErrorResult(@JvmField val message: String) : ActionResult() {
    override fun toString(): String = "Error(message=$message)"
}
