/*
 * A shared no-argument callback that does nothing and returns Unit.
 */
package app.archive

val UnitCallback: () -> Unit = {}
