package app.media.events

import app.gallery.ImageMetaData

/**
 * Data class: two events with equal lists compare equal.
 */
data class RemoveImagesAction(val images: List<ImageMetaData>) : ImageAction() {
    override fun toString(): String = "Remove(images=$images)"
}
