package app.model

import android.graphics.Bitmap
import java.io.File

/**
 * Size and date default to 0; with size 0, length reads the file on every access.
 */
data class FileModelClass(
    var path: String = "",
    val filename: String = "",
    val file: File,
    var ischecked: Boolean = false,
    var isShowCheckedBox: Boolean = false,
    val size: Long = 0,
    val date: Long = 0,
    var apkIcon: Bitmap? = null,
    var index: Int = -1,
    var isPlaying: Boolean = false
) {
    // Falls back to the file's own length when no size was given
    val length: Long
        get() = if (size == 0L) file.length() else size
}
