package app.media.events

/**
 * Not a data class, so equality is identity, not list content.
 */
class ShareItems(val shareItem: List<Any>) : ActionCallback()
