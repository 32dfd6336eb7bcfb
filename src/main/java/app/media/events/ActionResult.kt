package app.media.events

/** The outcome a file operation's flow emits: DeleteLoading first, then a success or an error. */
sealed class ActionResult

/** The operation has started; the screen shows its loading layer. */
object DeleteLoading : ActionResult()
