/*
 * Value-compared action carrying media items to remove, printed as Remove(images=...).
 */
package app.media.events

import app.media.model.MediaItem

data class RemoveImagesAction(val images: List<MediaItem>) : ImageAction() {
    override fun toString(): String = "Remove(images=$images)"
}
