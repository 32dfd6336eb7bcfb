package app.media.model

import android.net.Uri
import java.io.File

/**
 * One video or audio file of a folder list: the 9-value positional form the scans build.
 * duration is in milliseconds; index is the playing position in a playlist, -1 when none.
 */
data class MediaItem(
    val title: String,
    val displayName: String,
    val path: String,
    val size: Long,
    var duration: Long = 0L,
    var isChecked: Boolean = false,
    val uri: Uri? = null,
    val file: File,
    var index: Int = -1,
    val dateModified: Long = 0L,
) {
    val name: String get() = title
    @set:JvmName("setCheckedAlias")
    var checked: Boolean
        get() = isChecked
        set(value) { isChecked = value }
}
