package app.media.events

import app.gallery.ImageMetaData

/**
 * The short name leaves "LongPress" logs ambiguous across event types.
 */
data class LongPressImagesAction(val images: List<ImageMetaData>) : ImageAction() {
    override fun toString(): String = "LongPress(images=$images)"
}
