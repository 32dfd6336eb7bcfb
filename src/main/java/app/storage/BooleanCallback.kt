/*
 * Declares a Boolean-taking callback type and two no-op callbacks of it.
 */
package app.storage

typealias BooleanCallback = (Boolean) -> Unit

val ignoreResult: BooleanCallback = {}
val acknowledge: BooleanCallback = {}
