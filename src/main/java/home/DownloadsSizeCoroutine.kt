/*
 * Adds up the _size of external MediaStore files whose stored path starts with the public
 * Downloads directory, then posts the total to pathLiveData.
 */
package home

import android.os.Environment
import android.provider.MediaStore
import app.storage2.StorageViewModel

internal suspend fun downloadsSize(viewModel: StorageViewModel) {
    var j = 0L
    val absolutePath = Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_DOWNLOADS
    ).path
    try {
        // The directory path P becomes the pattern P%, which matches every _data value that begins
        // with P, including files in subfolders.
        val query = viewModel.repo.context.contentResolver.query(
            MediaStore.Files.getContentUri("external"), arrayOf("_size"), "_data LIKE ? ", arrayOf("$absolutePath%"),
            null
        )
        if (query != null) {
            val columnIndexOrThrow = query.getColumnIndexOrThrow("_size")
            while (query.moveToNext()) {
                val j2 = query.getLong(columnIndexOrThrow)
                // Rows that report a size of -1 are skipped, so they don't lower the sum.
                if (j2 != -1L) {
                    j += j2
                }
            }
            query.close()
        }
    } catch (error: Throwable) { }
    viewModel.pathLiveData.postValue(j)
}
