/*
 * Scans MediaStore for video files and groups them into folder entries for the video screen.
 * emitVideoFolders queries the external files table with the selection MediaQueries builds from
 * its video extensions, and turns each row into a MediaItem. It drops rows that
 * isWhatsAppSentMedia flags, rows with no resolvable FolderKey and, unless includeHidden is set,
 * rows with a dot-prefixed path segment. The rows that remain are bucketed by FolderKey and
 * emitted once to the given collector, as one AudioEntry per key named by that key.
 */
package app.media.scan

import android.content.ContentUris
import android.provider.MediaStore
import app.files.FolderKey
import app.files.MediaQueries
import app.files.isWhatsAppSentMedia
import kotlinx.coroutines.flow.FlowCollector
import app.media.model.AudioEntry
import app.media.model.MediaItem
import java.io.File
import java.util.regex.Pattern

class VideoFolderLoader(
    private val viewModel: VideoFoldersViewModel,
    private val includeHidden: Boolean,
) {

    suspend fun emitVideoFolders(collector: FlowCollector<List<AudioEntry>>) {
        val extensions = MediaQueries.videoExtensions
        val (selection, selectionArgs) = MediaQueries.mediaQueryArgs(extensions)
        val projection = arrayOf(
            MediaStore.Files.FileColumns.TITLE,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DURATION,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns._ID
        )
        val queryUri = MediaStore.Files.getContentUri("external")

        val cr = viewModel.videoFileRepo.context.contentResolver
        // Rows come newest-modified first, and mimeToItems keeps insertion order, so the group
        // holding the most recently modified video is listed first.
        val cursor = cr.query(
            queryUri,
            projection,
            selection,
            selectionArgs,
            "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC"
        )

        val list = mutableListOf<AudioEntry>()
        cursor?.use { c ->
            val mimeToItems = mutableMapOf<FolderKey, MutableList<MediaItem>>()
            while (c.moveToNext()) {
                val filename = c.getString(c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME))
                val path = c.getString(c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA))
                val size = c.getLong(c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE))
                val duration = c.getLong(c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DURATION))
                val mediaId = c.getLong(c.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID))
                val contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaId)

                val file = File(path)
                // The display name is used when it is set; when it is null or empty, a path such
                // as /storage/Movies/a.mp4 gives the title a.mp4.
                val title = if (!filename.isNullOrEmpty()) filename else file.name

                if (path.isWhatsAppSentMedia()) continue

                // A path without a resolvable folder key is skipped
                val MimePrefix = MediaQueries.mimeTypePrefix(path) ?: continue
                val MimeMajor = MediaQueries.mimeTypeMajor(path) ?: continue
                val key = FolderKey(MimeMajor, MimePrefix)

                // Matches paths that contain a dot-prefixed (hidden) segment
                val hiddenPattern = Pattern.compile("^.*/\\..*")
                // For example, /storage/emulated/0/.thumbs/a.mp4 and /Movies/.a.mp4 both match,
                // while /Movies/a.mp4 does not.
                val isHidden = hiddenPattern.matcher(path).matches()

                if (includeHidden || !isHidden) {
                    mimeToItems.getOrPut(key) { arrayListOf() }
                        .add(MediaItem(title, title, path, size, duration, false, contentUri, file, -1))
                }
            }
            if (!c.isClosed) c.close()
            mimeToItems.entries.forEach { e ->
                list.add(AudioEntry(e.key.name, e.value, false))
            }
        }
        // A null cursor leaves the list empty, and that empty list is still emitted.
        collector.emit(list)
    }
}
