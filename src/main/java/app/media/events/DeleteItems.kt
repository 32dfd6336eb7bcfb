package app.media.events

/**
 * Not a data class, so equality is identity, not list content.
 */
class DeleteItems(val deleteItem: List<Any>) : ActionCallback()
