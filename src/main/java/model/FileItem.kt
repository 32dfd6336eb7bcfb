package model

import java.io.File

/** A file of a storage folder as a list row, with its selection flag. */
data class FileItem(val file: File, var isSelected: Boolean)
