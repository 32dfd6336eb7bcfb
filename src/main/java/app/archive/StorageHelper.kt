/*
 * Reports storage figures: used and free bytes of a volume through StatFs, MediaStore byte totals
 * per file category, and recursive directory size. Category totals sum the SIZE column of every
 * external Files row matching a selection picked by the category's ordinal. Query failures are
 * printed and swallowed, so the caller gets whatever was summed before the error.
 */
package app.archive

import android.content.Context
import android.database.Cursor
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.MediaStore
import app.files.FileCategory
import app.files.MediaQueries
import app.files.TextTransform
import app.files.getSdCardPath
import app.folder.ProgressInfo
import java.io.File

class StorageHelper(
    val context: Context
) {

    companion object {

        /**
         * Recurses depth-first; listFiles returns null for a non-directory or unreadable folder,
         * which then counts as 0 bytes.
         */
        @JvmStatic
        fun calculateDirectorySize(directory: File): Long {
            var size = 0L
            directory.listFiles()?.forEach { file ->
                size += if (file.isDirectory) calculateDirectorySize(file) else file.length()
            }
            return size

        }

    }
    /**
     * StatFs reports the whole volume holding the path, so on primary storage the app media dir
     * and the storage root give the same figures.
     */
    fun getStorageStats(sdCard: Boolean): ProgressInfo {

        val path =
            if (!sdCard) {

                if (Build.VERSION.SDK_INT >= 30) {
                    context.externalMediaDirs.firstOrNull()?.path
                } else {
                    Environment.getExternalStorageDirectory().path
                }

            } else {
                context.getSdCardPath()
            }

        // A null path throws IllegalStateException here rather than reaching StatFs.
        checkNotNull(path) { "Unable to determine storage path" }

        val stat = StatFs(path)
        val blockSize = stat.blockSizeLong
        val totalBlocks = stat.blockCountLong
        val availableBlocks = stat.availableBlocksLong
        val totalStorage = totalBlocks * blockSize
        val freeStorage = availableBlocks * blockSize
        val usedStorage = totalStorage - freeStorage
        // Example: 1,000 blocks of 4,096 bytes with 250 available gives 4,096,000 total, 1,024,000
        // free, 3,072,000 used and 75.0 percent; a zero block count gives NaN.
        val usagePercentage = (usedStorage.toDouble() / totalStorage) * 100

        return ProgressInfo(totalStorage, usedStorage, usagePercentage)
    }

    /**
     * Ordinal 6 and ordinals above 7 take the else branch.
     */
    fun getCategorySize(category: FileCategory): Long {

        val projection = arrayOf(
            MediaStore.Files.FileColumns.SIZE
        )

        // Selection is chosen by the category's position in the enum
        val mimeFilter = when (category.ordinal) {

            0 -> MediaQueries.mimeTypeFilter(
                arrayOf("jpg", "jpeg", "png", "gif", "bmp")
            )

            1 -> MediaQueries.mimeTypeFilter(
                arrayOf("mp4", "avi", "mov", "flv", "mkv", "3gp")
            )

            2 -> MediaQueries.mimeTypeFilter(
                arrayOf(
                    "pdf",
                    "doc",
                    "docx",
                    "xls",
                    "xlsx",
                    "ppt",
                    "pptx",
                    "csv",
                    "txt",
                    "vcf"
                )
            )

            // Ordinals 4 and 5 share apkSelection, so both categories report the same total.
            3 -> MediaQueries.archiveMimeSelection()
            4 -> MediaQueries.apkSelection()
            5 -> MediaQueries.apkSelection()

            // Audio files, leaving out WhatsApp voice notes and audio messages
            7 -> "mime_type IN (" +
                arrayOf("mp3", "wav", "m4a", "aac", "ogg", "wma").joinToString(
                    ",",
                    transform = TextTransform.quotedMimeFormatter::format
                ) + ")" +
                " AND _data NOT LIKE '%WhatsApp Voice Notes%' AND _data NOT LIKE '%WhatsApp Audio/AUD%.opus' AND _data NOT LIKE '%/WhatsApp Business/Media/WhatsApp Business Voice Notes/%'"

            else -> ""

        }

        val queryUri = MediaStore.Files.getContentUri("external")
        var totalSize = 0L
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                queryUri,
                projection,
                mimeFilter,
                null,
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
            )
            if (cursor?.moveToFirst() == true) {

                val sizeIndex =
                    cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)
                do {
                    // Each row adds its SIZE, e.g. rows of 1,200 and 800 bytes give 2,000.
                    totalSize += cursor.getLong(sizeIndex)
                } while (cursor.moveToNext())
            }
        } catch (e: SecurityException) {
            // A SecurityException, such as from a missing media permission, is printed and the
            // partial total returned.
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return totalSize
    }
}
