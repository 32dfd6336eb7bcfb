/*
 * Value-compared action carrying media items that were long-pressed, printed as
 * LongPress(images=...).
 */
package app.media.events

import app.media.model.MediaItem

data class LongPressImagesAction(val images: List<MediaItem>) : ImageAction() {
    override fun toString(): String = "LongPress(images=$images)"
}
