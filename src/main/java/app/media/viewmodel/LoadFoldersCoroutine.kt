/*
 * Queries MediaStore's external Files table for six image MIME types, newest first, and turns each
 * usable row into ImageMetaData. Rows with no size, paths matched by isWhatsAppSentMedia and paths
 * with a hidden segment are dropped. The rest are grouped by a FolderKey built from the
 * MediaQueries helpers. The groups are emitted once as a list of ImageFolder to the collector of
 * ImagesViewModel.loadFolders.
 */
package app.media.viewmodel

import android.content.ContentUris
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import app.files.FolderKey
import app.files.MediaQueries
import app.files.isWhatsAppSentMedia
import app.files.hasHiddenSegment
import kotlinx.coroutines.flow.FlowCollector
import app.gallery.ImageFolder
import app.gallery.ImageMetaData
import java.io.File

suspend fun FlowCollector<List<ImageFolder>>.loadFolders(viewModel: ImagesViewModel) {
    val context = viewModel.imagesFileRepo.context
    val mimeTypeMap = MimeTypeMap.getSingleton()
    
    // Each !! throws if MimeTypeMap has no type for that extension. There must be exactly six
    // entries, one per placeholder in selectionWhere.
    val targetMimeTypes = arrayOf(
        mimeTypeMap.getMimeTypeFromExtension("png")!!,
        mimeTypeMap.getMimeTypeFromExtension("jpg")!!,
        mimeTypeMap.getMimeTypeFromExtension("jpeg")!!,
        mimeTypeMap.getMimeTypeFromExtension("webp")!!,
        mimeTypeMap.getMimeTypeFromExtension("gif")!!,
        mimeTypeMap.getMimeTypeFromExtension("bmp")!!
    )

    val imageProjection = arrayOf(
        MediaStore.Files.FileColumns.TITLE,
        MediaStore.Files.FileColumns.DISPLAY_NAME,
        MediaStore.Files.FileColumns.DATA,
        MediaStore.Files.FileColumns.SIZE,
        MediaStore.Files.FileColumns.DATE_MODIFIED,
        MediaStore.Files.FileColumns._ID
    )

    val storageUri = MediaStore.Files.getContentUri("external")
    // Six OR'd equality tests, one per bound MIME type, so adding a type needs both a new
    // placeholder and a new array entry.
    val selectionWhere =
        "${MediaStore.Files.FileColumns.MIME_TYPE} = ? " + " OR " + "${MediaStore.Files.FileColumns.MIME_TYPE} = ? " + " OR " + "${MediaStore.Files.FileColumns.MIME_TYPE} = ?" + " OR " + "${MediaStore.Files.FileColumns.MIME_TYPE} = ?" + " OR " + "${MediaStore.Files.FileColumns.MIME_TYPE} = ?" + " OR " + "${MediaStore.Files.FileColumns.MIME_TYPE} = ?"

    val cursor = context.contentResolver.query(
        storageUri,
        imageProjection,
        selectionWhere,
        targetMimeTypes,
        "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC"
    )

    // A null cursor leads to emitting an empty list. use closes the cursor after the loop.
    val grouped = cursor?.use { c ->
        val map = mutableMapOf<FolderKey, MutableList<ImageMetaData>>()
        while (c.moveToNext()) {
            val imageTitle =
                c.getString(c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE))
            val displayName =
                c.getString(c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME))
            val filePath =
                c.getString(c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA))
            val lengthOfFile =
                c.getLong(c.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE))
            val imageId =
                c.getLong(c.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID))
            // The Files _ID is appended to the Images collection URI to form each item's content
            // URI.
            val contentUri =
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId)

            val columnIndexModifiedDate =
                c.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED)
            val lastModifiedDate = c.getLong(columnIndexModifiedDate)
            val file = File(filePath)
            // Rows of size 0 are skipped. The !! assumes the DATA column is never null.
            if (lengthOfFile > 0 && !filePath!!.isWhatsAppSentMedia()) {
                // Both helpers must return non-null for every kept path, or the !! throws.
                val pathPrefix = MediaQueries.mimeTypePrefix(filePath)!!
                val mimeTypeMajor = MediaQueries.mimeTypeMajor(filePath)!!

                // Paths with a hidden segment fall into the empty branch and are left out.
                if (filePath.hasHiddenSegment()) {
                } else {
                    val key = FolderKey(mimeTypeMajor, pathPrefix)
                    // mutableMapOf keeps insertion order, and rows arrive newest first. So folders
                    // are ordered by their newest image, and each folder's images stay newest
                    // first: rows X, Y, X give [X (2), Y (1)].
                    map.getOrPut(key) {
                        mutableListOf()
                    }.add(
                        ImageMetaData(
                            imageTitle ?: file.nameWithoutExtension,
                            if (displayName.isNullOrEmpty()) file.name else displayName,
                            filePath,
                            lengthOfFile,
                            false,
                            contentUri,
                            file,
                            lastModifiedDate
                        )
                    )
                }
            }
        }

        if (!c.isClosed) {
            c.close()
        }

        // Each key becomes one unchecked ImageFolder that uses key.name and key.path.
        map.map { (key, imageList) ->
            ImageFolder(key.name, imageList, false, key.path)
        }
    } ?: mutableListOf()

    emit(
        grouped
    )
}
