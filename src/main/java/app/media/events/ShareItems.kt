/*
 * Callback carrying an untyped list of items to share.
 */
package app.media.events

class ShareItems(val shareItems: List<Any>) : ActionCallback()
