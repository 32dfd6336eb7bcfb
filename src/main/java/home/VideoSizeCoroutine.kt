/*
 * Adds up the _size column of external video MediaStore rows matched by a selection built from
 * MediaQueries.videoExtensions, then posts the total to errorLiveData.
 */
package home

import android.database.Cursor
import android.provider.MediaStore
import app.files.MediaQueries
import app.storage2.StorageViewModel

internal suspend fun videoSize(viewModel: StorageViewModel) {
    var j = 0L
    // selection clause and its arguments
    val iterator = MediaQueries.mediaQueryArgs(MediaQueries.videoExtensions)
    val str = iterator.first
    val strArr = iterator.second
    val uri = MediaStore.Video.Media.getContentUri("external")
    val strArr2 = arrayOf("_size")
    var cursor: Cursor? = null
    try {
        // The date_modified DESC ordering has no effect on the sum, since only the _size column is
        // read.
        cursor = viewModel.repo.context.contentResolver.query(uri, strArr2, str, strArr, "date_modified DESC")
        // With a null cursor or no rows, the loop is skipped and 0 is posted.
        if (cursor != null && cursor.moveToFirst()) {
            val columnIndex = cursor.getColumnIndex("_size")
            do {
                j += cursor.getLong(columnIndex)
            } while (cursor.moveToNext())
        }
    }catch (error: SecurityException){
        error.printStackTrace()
    }catch (error: Exception){
        error.printStackTrace()
    }finally {
        cursor?.close()
    }
    // SecurityException and other exceptions are only printed, so this post always runs with
    // whatever sum was reached.
    viewModel.errorLiveData.postValue(j)
}
