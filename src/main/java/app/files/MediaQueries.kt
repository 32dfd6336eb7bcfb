/*
 * Opens a viewer for a tapped file and builds SQL selection strings over the _data and mime_type
 * columns. processSelection filters a listing to one category, finds the tapped file's index and
 * opens the viewer on Main. The helpers map extensions to MIME types through MimeTypeMap and
 * format them with TextTransform.
 */
package app.files

import android.webkit.MimeTypeMap
import ui.base.BaseActivity
import app.media.model.MediaItem
import app.gallery.ImageMetaData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.FileModel
import java.util.Locale

object MediaQueries {
    var progressCallback: (() -> Unit)? = null
    var completeCallback: (() -> Unit)? = null
    var errorCallback: (() -> Unit)? = null
    var timestamp: Long = 0
    var selectionCallback: ((Int) -> Unit)? = null

    val imageExtensions = arrayOf("jpg", "jpeg", "png", "gif", "bmp", "heic")
    val videoExtensions = arrayOf("mp4", "avi", "mov", "mkv", "3gp")
    val audioExtensions = arrayOf("mp3", "wav", "m4a", "aac", "ogg", "wma")

    @JvmStatic
    suspend fun processSelection(activity: BaseActivity<*>, list: List<FileModel>, category: FileCategory, selected: FileModel) {
        when (category) {
            FileCategory.IMAGE -> {
                var files: MutableList<ImageMetaData> = ArrayList()
                files = list.filter { it.filename.isImageExtension() }.map {
                    ImageMetaData(it.filename, it.filename, it.path, it.size, false, null, it.file, it.date)
                }.toMutableList()
                val position = files.indexOfFirst { it.displayName == selected.filename }
                withContext(Dispatchers.Main) { openImageViewer(activity, position, files) }
            }
            FileCategory.VEDIO -> {
                var files: MutableList<MediaItem> = ArrayList()
                files = list.filter { it.filename.isSpecialExtension() }.map {
                    MediaItem(it.filename, it.filename, it.path, it.size, 0L, false, null, it.file)
                }.toMutableList()
                val position = files.indexOfFirst { it.displayName == selected.filename }
                withContext(Dispatchers.Main) { openVideoViewer(activity, position, files) }
            }
            FileCategory.AUDIO -> {
                var files: MutableList<FileModel> = ArrayList()
                // Matching is case-sensitive: song.mp3 matches .mp3 but SONG.MP3 does not. The
                // position then comes from FileModel equality rather than from the name.
                files = list.filter { file ->
                    audioExtensions.any { extension ->
                        file.filename.endsWith(".$extension", false)
                    }
                }.toMutableList()
                val position = files.indexOf(selected)
                withContext(Dispatchers.Main) { showFiles(activity, position, files) }
            }
            else -> {}
        }
    }

    @JvmStatic
    fun apkSelection(): String {
        val extensions = arrayOf("APK")
        // With the single extension this yields (_data LIKE '%.APK'). SQLite's LIKE ignores ASCII
        // case, so .apk also matches.
        return "(${extensions.joinToString(" OR ") { "_data LIKE '%.$it'" }})"
    }

    @JvmStatic
    fun archiveMimeSelection(): String {
        val mimeTypes = arrayOf("x-bzip", "x-bzip2", "x-tar", "x-gzip", "x-7z-compressed", "x-rar-compressed", "zip", "rar", "tar", "x-zip-compressed", "7z")
        return mimeTypeFilter(mimeTypes)
    }

    @JvmStatic
    fun mediaQueryArgs(ss: Array<String>): Pair<String, Array<String>> {
        val mimeArgs: List<String> = mutableListOf<String>().apply {
            for (extension in ss) {
                val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                val lowerCase = mimeType?.lowercase(Locale.ROOT)
                if (lowerCase != null) {
                    add(lowerCase)
                }
            }
        }.toList()
        val argsArray = mimeArgs.toTypedArray() + arrayOf("%/WhatsApp/Media/.statuses/%")
        val selection = "mime_type IN (${mimeArgs.joinToString(",") { TextTransform.questionMarkFormatter(it) as String }}) AND _data NOT LIKE ?"
        return Pair(selection, argsArray)
    }

    /**
     * Returns the segment just before the last slash: image/jpeg gives image, and a/b/c gives b. A
     * string with no slash gives null.
     */
    @JvmStatic
    fun mimeTypePrefix(mimeType: String): String? =
        mimeType.lastIndexOf('/').takeIf { it != -1 }?.let { index ->
            val parent = mimeType.substring(0, index)
            parent.substringAfterLast('/', parent)
        }

    /**
     * Returns everything before the last slash: image/jpeg gives image, and a/b/c gives a/b. A
     * string with no slash gives null.
     */
    @JvmStatic
    fun mimeTypeMajor(mimeType: String): String? =
        mimeType.lastIndexOf('/').takeIf { it != -1 }?.let { mimeType.substring(0, it) }

    /**
     * Values are inlined as quoted literals rather than bound, so jpg gives mime_type IN
     * ('image/jpeg'). Names with no known MIME type are dropped, and if none map, the parentheses
     * are empty.
     */
    @JvmStatic
    fun mimeTypeFilter(mimeTypes: Array<String>) = buildString {
        append("mime_type IN (")
        append(
            mimeTypes.mapNotNull { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it)?.lowercase(Locale.ROOT) }
                .toList()
                .joinToString(",") { TextTransform.quotedFormatter(it) as String }
        )
        append(")")
    }
}
