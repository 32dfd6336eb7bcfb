/*
 * Value-compared action carrying one image's metadata to remove, printed as
 * Remove(imageMetaData=...).
 */
package app.media.events

import app.gallery.ImageMetaData

data class RemoveSelectedImage(val imageMetaData: ImageMetaData) : SelectedImageAction() {
    override fun toString(): String = "Remove(imageMetaData=$imageMetaData)"
}
