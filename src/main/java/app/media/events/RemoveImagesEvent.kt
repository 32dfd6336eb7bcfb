/*
 * Value-compared event carrying image folders to remove, printed as Remove(images=...).
 */
package app.media.events

import app.gallery.ImageFolder

data class RemoveImagesEvent(val images: List<ImageFolder>) : ImageEvent() {
    override fun toString(): String = "Remove(images=$images)"
}
