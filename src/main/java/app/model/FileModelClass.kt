package app.model

import android.graphics.Bitmap
import java.io.File

/**
 * Size and date default to 0; with size 0, length reads the file on every access.
 */
data class FileModel(
    var path: String = "",
    val filename: String = "",
    val file: File,
    var checked: Boolean = false,
    val size: Long = 0,
    val date: Long = 0,
    var apkIcon: Bitmap? = null,
    var showCheckedBox: Boolean = false,
    var index: Int = -1,
    var playing: Boolean = false
) {
    // The one selection flag, read under these names too
    @set:JvmName("setIsCheckedAlias")
    var isChecked: Boolean
        get() = checked
        set(value) { checked = value }
    var isSelected: Boolean
        get() = checked
        set(value) { checked = value }
    @set:JvmName("setSelectedAlias")
    var selected: Boolean
        get() = checked
        set(value) { checked = value }

    // Falls back to the file's own length when no size was given
    val length: Long
        get() = if (size == 0L) file.length() else size
}
