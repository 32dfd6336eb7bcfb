/*
 * Describes one image file. isChecked is mutable, so equality changes when selection toggles.
 */
package app.gallery

import android.net.Uri
import java.io.File

data class ImageMetaData(
    val title: String,
    val displayName: String,
    val path: String,
    val size: Long,
    var isChecked: Boolean,
    val uri: Uri?,
    val file: File,
    val date: Long
)
