package app.media.events

import app.gallery.ImageMetaData

/**
 * Data class: two events with equal lists compare equal.
 */
data class AddImagesAction(val images: List<ImageMetaData>) : ImageAction() {
    override fun toString(): String = "Add(images=$images)"
}
