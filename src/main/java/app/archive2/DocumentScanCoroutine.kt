/*
 * Queries the MediaStore external files table for documents matching a fixed extension list,
 * newest first. It emits one list of MDocumentFile built from each row's path, size and modified
 * time. When strict is true, only paths flagged by isWhatsAppSentMedia are dropped; otherwise
 * paths with a hidden segment are dropped too. Errors are printed and swallowed, so the list that
 * was built so far, possibly empty, is still emitted.
 */
package app.archive2

import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import app.files.MediaQueries
import app.files.getDocumentType
import app.files.hasHiddenSegment
import app.files.isWhatsAppSentMedia
import file.MDocumentFile
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

suspend fun FlowCollector<List<MDocumentFile>>.scanDocuments(
    viewModel: DocumentViewModel,
    strict: Boolean
) {
    // The selection is passed with null arguments, so it has to carry its MIME values inline.
    val mimeSelection = MediaQueries.mimeTypeFilter(
        arrayOf(
            "pdf", "doc", "docx",
            "xls", "xlsx",
            "ppt", "pptx",
            "csv", "txt",
            "vcf"
        )
    )

    val projection = arrayOf(
        MediaStore.Files.FileColumns.DATA,
        MediaStore.Files.FileColumns.SIZE,
        MediaStore.Files.FileColumns.DATE_MODIFIED
    )

    // Rows arrive newest-modified first, and resultList keeps that order.
    val sortOrder = "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC"

    val resultList = mutableListOf<MDocumentFile>()

    val uri = MediaStore.Files.getContentUri("external")

    var cursor: Cursor? = null

    try {
        // A null cursor skips the let block, which leads to an empty list being emitted.
        cursor = viewModel.documentRepo.context.contentResolver.query(
            uri,
            projection,
            mimeSelection,
            null,
            sortOrder
        )

        // moveToFirst returns false on zero rows, so the do-while runs only when at least one row
        // exists.
        cursor?.let { cr ->
            if (cr.moveToFirst()) {
                // Column indexes are looked up once, outside the loop; all three columns come from
                // the projection.
                val dataCol = cr.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                val sizeCol = cr.getColumnIndex(MediaStore.Files.FileColumns.SIZE)
                val dateCol = cr.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED)

                do {
                    val path = cr.getString(dataCol)
                    val size = cr.getLong(sizeCol)
                    // MediaStore stores DATE_MODIFIED in seconds since the epoch, not
                    // milliseconds.
                    val date = cr.getLong(dateCol)

                    val file = File(path)

                    if (strict) {
                        // Only WhatsApp sent media is skipped
                        if (!path.isWhatsAppSentMedia()) {
                            resultList += MDocumentFile(
                                file = file,
                                fileType = file.getDocumentType(),
                                size = size,
                                date = date
                            )
                        }
                    } else {
                        // WhatsApp sent media and hidden paths are skipped
                        if (!path.isWhatsAppSentMedia() && !path.hasHiddenSegment()) {
                            resultList += MDocumentFile(
                                file = file,
                                fileType = file.getDocumentType(),
                                size = size,
                                date = date
                            )
                        }
                    }
                } while (cr.moveToNext())
            }
        }

    } catch (e: SecurityException) {
        // ContentResolver.query throws SecurityException when storage read permission is missing;
        // the scan then emits an empty list.
        e.printStackTrace()
    } catch (e: Exception) {
        // A failure partway through stops the loop, but rows already added are still emitted
        // below.
        e.printStackTrace()
    } finally {
        // The cursor is closed on every path, including after an exception.
        cursor?.close()
    }

    // Exactly one emission per call, made after the cursor is closed.
    emit(resultList)
}
