/*
 * Value-compared event carrying long-pressed image folders, printed as LongPress(images=...).
 */
package app.media.events

import app.gallery.ImageFolder

data class LongPressImagesEvent(val images: List<ImageFolder>) : ImageEvent() {
    override fun toString(): String = "LongPress(images=$images)"
}
