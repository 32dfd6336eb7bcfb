package app.media.events

import app.gallery.ImageMetaData

/**
 * "Remove(...)" output matches RemoveImagesAction, so logs cannot tell them apart.
 */
data class RemoveImagesEvent(val images: List<ImageMetaData>) : ImageEvent() {
    override fun toString(): String = "Remove(images=$images)"
}
