package app.media.events

import app.gallery.ImageMetaData

/**
 * Data class: two events with equal lists compare equal.
 */
data class RemoveImagesAction(val imageMetaData: List<ImageMetaData>) : ImageAction() {
    override fun toString(): String = "Remove(imageMetaData=$imageMetaData)"
}
