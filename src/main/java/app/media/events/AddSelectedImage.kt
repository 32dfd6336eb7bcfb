/*
 * Value-compared action carrying one image's metadata, printed as Add(imageMetaData=...).
 */
package app.media.events

import app.gallery.ImageMetaData

data class AddSelectedImage(val imageMetaData: ImageMetaData) : SelectedImageAction() {
    override fun toString(): String = "Add(imageMetaData=$imageMetaData)"
}
