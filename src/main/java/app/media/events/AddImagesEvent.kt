/*
 * Value-compared event carrying image folders to add, printed as Add(images=...).
 */
package app.media.events

import app.gallery.ImageFolder

data class AddImagesEvent(val images: List<ImageFolder>) : ImageEvent() {
    override fun toString(): String = "Add(images=$images)"
}
