/*
 * Value-compared action carrying media items to add, printed as Add(images=...).
 */
package app.media.events

import app.media.model.MediaItem

data class AddImagesAction(val images: List<MediaItem>) : ImageAction() {
    override fun toString(): String = "Add(images=$images)"
}
