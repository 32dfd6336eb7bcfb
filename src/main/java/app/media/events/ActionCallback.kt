package app.media.events

/** A bottom-menu action on the selected items, handed from a screen to its host's handler. */
sealed class ActionCallback
