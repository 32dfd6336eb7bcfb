/*
 * Callback pairing an item, which may be null, with its new name.
 */
package app.media.events

class RenameItem(val item: Any?, val newName: String) : ActionCallback()
