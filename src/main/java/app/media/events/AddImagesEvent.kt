package app.media.events

import app.gallery.ImageMetaData

/**
 * "Add(...)" output matches AddImagesAction, so logs cannot tell them apart.
 */
data class AddImagesEvent(val images: List<ImageMetaData>) : ImageEvent() {
    override fun toString(): String = "Add(images=$images)"
}
