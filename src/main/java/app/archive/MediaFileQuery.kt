/*
 * Queries MediaStore's external Files table with a caller-supplied selection, newest modified
 * first, and turns each row into a FileModel. Rows whose path isWhatsAppSentMedia are dropped in
 * both branches. Rows with a hidden segment in title or path are dropped unless the caller allows
 * hidden folders. Errors are printed and swallowed, so callers get whatever rows were collected
 * before the failure.
 */
package app.archive

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import app.files.hasHiddenSegment
import app.files.isWhatsAppSentMedia
import app.model.FileModel
import java.io.File

class MediaFileQuery(
    val context: Context
) {

    /**
     * selectionQuery is passed as the raw WHERE clause with no selection arguments, so any values
     * must already be embedded in it.
     */
    fun queryFiles(
        selectionQuery: String,
        isHiddenFolderAllowed: Boolean
    ): ArrayList<FileModel> {

        val projection = arrayOf(
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME
        )

        val filesList = arrayListOf<FileModel>()
        val contentUri = MediaStore.Files.getContentUri("external")
        var cursor: Cursor? = null

        try {
            cursor = context.contentResolver.query(
                contentUri,
                projection,
                selectionQuery,
                null,
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
            )

            if (cursor?.moveToFirst() == true) {
                val dataIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)

                do {
                    val filePath = cursor.getString(dataIndex)
                    val displayName = cursor.getString(
                        cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
                    )
                    val file = File(filePath)
                    // An empty or null display name falls back to the last path segment, e.g.
                    // /sdcard/DCIM/a.jpg gives a.jpg.
                    val fileTitle = displayName?.takeIf { it.isNotEmpty() } ?: file.name

                    if (!isHiddenFolderAllowed) {

                        // The hidden check looks at the title and at the folders in the full
                        // path.
                        if (!fileTitle.hasHiddenSegment() && !filePath.hasHiddenSegment() &&
                            !filePath.isWhatsAppSentMedia()
                        ) {

                            filesList.add(FileModel(filePath, fileTitle, file, false))

                        }
                    } else {

                        if (!filePath.isWhatsAppSentMedia()) {

                            filesList.add(FileModel(filePath, fileTitle, file, false))

                        }
                    }
                } while (cursor.moveToNext())
            }
        } catch (e: SecurityException) {

            e.printStackTrace()

        } catch (e: Exception) {

            e.printStackTrace()

        } finally {

            // Closing in finally releases the cursor even when a row throws midway.
            cursor?.close()
        }
        return filesList
    }
}
