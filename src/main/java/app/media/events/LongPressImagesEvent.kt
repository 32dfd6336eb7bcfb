package app.media.events

import app.gallery.ImageMetaData

/**
 * "LongPress(...)" output matches LongPressImagesAction, so logs cannot tell them apart.
 */
data class LongPressImagesEvent(val images: List<ImageMetaData>) : ImageEvent() {
    override fun toString(): String = "LongPress(images=$images)"
}
