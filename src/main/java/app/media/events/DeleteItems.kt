/*
 * Callback carrying an untyped list of items to delete.
 */
package app.media.events

class DeleteItems(val deleteItems: List<Any>) : ActionCallback()
