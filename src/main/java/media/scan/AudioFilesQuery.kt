/*
 * Reads audio entries from the external MediaStore files table and emits them as one list of
 * FileModel. run matches six MIME types looked up from file extensions, queries through the
 * repository's content resolver, and walks the cursor newest first. Each row is filtered and
 * converted, then the cursor is closed and the list is emitted once. isAll decides whether names
 * and paths with a hidden segment are kept. Errors during the query are printed, and whatever was
 * collected before the error is still emitted.
 */
package media.scan

import android.database.Cursor
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import app.files.hasHiddenSegment
import app.model.FileModel
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

/**
 * Queries MediaStore for audio files and emits them.
 */
class AudioFilesQuery(private val viewModel: CompressFilesViewModel, private val isAll: Boolean) {
    suspend fun run(emitter: FlowCollector<List<FileModel>>) {
        val repository = viewModel.repository
        // These six types, in this order, are bound one to one to the six ? placeholders in
        // selection, so the two must grow together.
        val mimeTypes: Array<String> = arrayOf(
            MimeTypeMap.getSingleton().getMimeTypeFromExtension("mp3")!!,
            MimeTypeMap.getSingleton().getMimeTypeFromExtension("m4a")!!,
            MimeTypeMap.getSingleton().getMimeTypeFromExtension("aac")!!,
            MimeTypeMap.getSingleton().getMimeTypeFromExtension("ogg")!!,
            MimeTypeMap.getSingleton().getMimeTypeFromExtension("flac")!!,
            MimeTypeMap.getSingleton().getMimeTypeFromExtension("wav")!!,
        )

        val uri = MediaStore.Files.getContentUri("external")
        val projection = arrayOf(
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_MODIFIED
        )

        // The type test is a plain OR of six equality checks; a seventh type needs a seventh
        // clause here as well as a seventh array entry.
        val selection = "${MediaStore.Files.FileColumns.MIME_TYPE} = ? " +
                " OR ${MediaStore.Files.FileColumns.MIME_TYPE} = ? " +
                " OR ${MediaStore.Files.FileColumns.MIME_TYPE} = ? " +
                " OR ${MediaStore.Files.FileColumns.MIME_TYPE} = ? " +
                " OR ${MediaStore.Files.FileColumns.MIME_TYPE} = ? " +
                " OR ${MediaStore.Files.FileColumns.MIME_TYPE} = ?"

        val sortOrder = "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC"

        val files = mutableListOf<FileModel>()
        var cursor: Cursor? = null
        try {
            val resolver = repository.context.contentResolver
            // Sorting by DATE_MODIFIED DESC puts the newest files first in the emitted list.
            cursor = resolver.query(uri, projection, selection, mimeTypes, sortOrder)
            // A null cursor or an empty result skips the loop, and an empty list is emitted.
            if (cursor != null && cursor.moveToFirst()) {
                val dataColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                val sizeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)
                val modifiedColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED)

                do {
                    val path = cursor.getString(dataColumn)
                    // This column index is looked up on every row with the throwing variant; a
                    // missing column ends the loop through the generic catch.
                    val displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME))
                    val size = if (cursor.isNull(sizeColumn)) null else cursor.getLong(sizeColumn)
                    val modified = if (cursor.isNull(modifiedColumn)) null else cursor.getLong(modifiedColumn)
                    val file = File(path)
                    // When the display name is null or empty, the last path segment is used, so a
                    // row for /x/a.mp3 with no name lists as a.mp3.
                    val safeName = if (displayName.isNullOrEmpty()) file.name else displayName
                    // Names starting with PTT- are dropped in both branches below, whatever isAll
                    // is.
                    val isMatch = safeName.startsWith("PTT-")

                    // Rows with no modification date are always dropped; no size lists as 0. Names and
                    // folders with a hidden segment are dropped only when isAll is false.
                    if (!isAll) {
                        if (modified != null && !safeName.hasHiddenSegment() && !path.hasHiddenSegment() && !isMatch) {
                            files.add(FileModel(path, safeName, file, false, size = size ?: 0L, date = modified))
                        }
                    } else if (modified != null && !isMatch) {
                        files.add(FileModel(path, safeName, file, false, size = size ?: 0L, date = modified))
                    }
                } while (cursor.moveToNext())
            }
        } catch (ex: SecurityException) {
            // Exceptions are printed and swallowed rather than passed to the collector, so run
            // still reaches the emit below.
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            // The cursor is closed before emit suspends, so it is never held open while the
            // collector runs.
            cursor?.close()
        }

        emitter.emit(files)
    }
}
