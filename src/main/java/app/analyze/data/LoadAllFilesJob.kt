/*
 * Queries the external MediaStore files collection for path, display name, size and modification
 * time, newest first, and turns each row that passes the filter into an unchecked FileModel with
 * no icon.
 */
package app.analyze.data

import android.provider.MediaStore
import android.util.Log
import app.files.isWhatsAppSentMedia
import app.model.FileModel
import java.io.File

/**
 * Written as an extension of the view model so it can reach repo.context for the content resolver;
 * loadFiles calls it on the IO dispatcher.
 */
suspend fun AnalyzeTabViewModel.loadAllFiles(directoryPath: String): ArrayList<FileModel> {
    val repo = repo
    Log.d("MY_TEST_TAG", "getAllFiles.")
    val uri = MediaStore.Files.getContentUri("external")
    val projection =
        arrayOf(
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
        )
    val outputList = ArrayList<FileModel>()
    // Null selection and arguments ask for every row the resolver exposes; the DATE_MODIFIED DESC
    // order carries straight into outputList.
    val cursor =
        repo.context.contentResolver.query(
            uri,
            projection,
            null,
            null,
            MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC",
        )
    // If query returns null, the elvis branch logs an error and the empty list is returned; use
    // closes the cursor even when a lookup throws.
    cursor?.use {
        // Indices are resolved once before the loop; getColumnIndexOrThrow throws if a projected
        // column is absent.
        val pathIndex = it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
        val sizeIndex = it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
        val dateIndex = it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED)
        val nameIndex = it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
        while (it.moveToNext()) {
            val fileAccessPath = it.getString(pathIndex)
            // A null display name becomes empty, and the model below then falls back to the File
            // name, so /sdcard/Download/a.zip gives a.zip.
            val fileName = it.getString(nameIndex) ?: ""
            val fileSize = it.getLong(sizeIndex)
            val fileTime = it.getLong(dateIndex)
            // On Android, File.isHidden is true for names starting with a dot, so an entry such as
            // .nomedia is dropped by the check below.
            val fileItem = File(fileAccessPath)
            // Skip hidden entries, folders, names without an extension and WhatsApp sent media
            if (fileItem.isHidden || fileItem.isDirectory || !fileItem.name.contains(".") ||
                fileAccessPath.isWhatsAppSentMedia(
                )
            ) {
                continue
            }
            outputList.add(
                FileModel(
                    path = fileAccessPath,
                    filename =
                        fileName.takeIf { it.isNotEmpty() }
                            ?: fileItem.name,
                    file = fileItem,
                    checked = false,
                    size = fileSize,
                    date = fileTime,
                    apkIcon = null,
                ),
            )
        }
    } ?: Log.e("getAllFiles", "Failed to query files.")

    return outputList
}
