/*
 * Groups image metadata under one folder with a mutable checked flag.
 */
package app.gallery

data class ImageFolder(
    val folderName: String,
    val images: List<ImageMetaData>,
    var isChecked: Boolean,
    val folderPath: String
)
