package app.media.events

import app.gallery.ImageMetaData

/**
 * "Remove(...)" output matches RemoveImagesAction, so logs cannot tell them apart.
 */
data class RemoveImagesEvent(val imageMetaData: List<ImageMetaData>) : ImageEvent() {
    override fun toString(): String = "Remove(imageMetaData=$imageMetaData)"
}
