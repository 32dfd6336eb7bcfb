/*
 * Adds up the sizes of external MediaStore files whose MIME type matches one of six audio
 * extensions, then posts the total to progressLiveData.
 */
package home

import android.database.Cursor
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import app.storage2.StorageViewModel

internal suspend fun audioSize(viewModel: StorageViewModel) {
    var totalSize = 0L
    // Each !! throws if the platform map has no type for that extension, and because this runs
    // before the try, such a throw leaves the function.
    val mimeTypes = arrayOf(
        MimeTypeMap.getSingleton().getMimeTypeFromExtension("mp3")!!,
        MimeTypeMap.getSingleton().getMimeTypeFromExtension("m4a")!!,
        MimeTypeMap.getSingleton().getMimeTypeFromExtension("aac")!!,
        MimeTypeMap.getSingleton().getMimeTypeFromExtension("ogg")!!,
        MimeTypeMap.getSingleton().getMimeTypeFromExtension("flac")!!,
        MimeTypeMap.getSingleton().getMimeTypeFromExtension("wav")!!
    )
    var cursor: Cursor? = null
    // There are six placeholders, one for each entry of mimeTypes in the same order, so adding or
    // removing an extension needs a matching change here.
    val where = "mime_type = ? " +
            " OR mime_type = ? " +
            " OR mime_type = ? " +
            " OR mime_type = ? " +
            " OR mime_type = ? " +
            " OR mime_type = ?"
    val uri = MediaStore.Files.getContentUri("external")
    val projection = arrayOf(MediaStore.Files.FileColumns.SIZE)
    try {
        cursor = viewModel.repo.context.contentResolver.query(uri, projection, where, mimeTypes, null)
        // moveToFirst guards the do-while, so with a null cursor or no rows the total stays 0.
        if (cursor != null && cursor.moveToFirst()) {
            val sizeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)
            do {
                totalSize += cursor.getLong(sizeColumn)
            } while (cursor.moveToNext())
        }
    }catch (error: SecurityException){
        error.printStackTrace()
    }catch (error: Exception){
        error.printStackTrace()
    }finally {
        cursor?.close()
    }
    // Query and cursor errors are only printed, so this post still happens and sends whatever sum
    // was reached, possibly 0.
    viewModel.progressLiveData.postValue(totalSize)
}
