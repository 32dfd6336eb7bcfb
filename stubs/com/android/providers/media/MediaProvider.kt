// Stand-in for the device's media provider (com.android.providers.media, authority "media") behind MediaStore,
// which Robolectric lacks: it indexes the files on the device's external storage so that the app's own
// MediaStore queries (projection, selection, selectionArgs, sort order) run on them through SQLite.
package com.android.providers.media

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQueryBuilder
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
import android.provider.MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
import android.provider.MediaStore.Files.FileColumns.MEDIA_TYPE_NONE
import android.provider.MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
import android.webkit.MimeTypeMap
import androidx.media3.common.C
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.FileDataSource
import androidx.media3.extractor.DefaultExtractorInput
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.extractor.DiscardingTrackOutput
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.PositionHolder
import androidx.media3.extractor.SeekMap
import java.io.File
import java.util.Locale

class MediaProvider : ContentProvider() {
    private val db: SQLiteDatabase by lazy {
        SQLiteDatabase.create(null).apply {
            execSQL(
                "CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT, mime_type TEXT," +
                    " _size INTEGER, date_modified INTEGER, date_added INTEGER, duration INTEGER, media_type INTEGER, is_download INTEGER)"
            )
        }
    }

    /** Row ids stay the same for a path across queries, as the device's index keeps them. */
    private val ids = HashMap<String, Long>()
    private val dateAdded = HashMap<String, Long>()
    /** Lengths read per path, modification time and size, so that a file is read once until it changes. */
    private val durations = HashMap<String, Long?>()

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        // The uri's own restriction (the table, a row id) comes first, then the app's selection; values go as arguments.
        val where = ArrayList<String>()
        val args = ArrayList<String>()
        val segments = uri.pathSegments // volume, then file | images/media | video/media | audio/media | downloads, then an id
        val mediaType = mapOf("images" to MEDIA_TYPE_IMAGE, "audio" to MEDIA_TYPE_AUDIO, "video" to MEDIA_TYPE_VIDEO)[segments.getOrNull(1)]
        if (mediaType != null) { where += "media_type=?"; args += mediaType.toString() }
        if (segments.getOrNull(1) == "downloads") { where += "is_download=?"; args += "1" }
        segments.lastOrNull()?.toLongOrNull()?.let { where += "_id=?"; args += it.toString() }
        if (selection != null) { where += "($selection)"; args += selectionArgs.orEmpty() }
        synchronized(db) {
            index()
            return SQLiteQueryBuilder().apply { tables = "files" }
                .query(db, projection, where.joinToString(" AND ").ifEmpty { null }, args.toTypedArray(), null, null, sortOrder)
                .apply { count } // reads the rows now, before another query re-indexes the table
        }
    }

    /**
     * Re-reads the storage folder's files into the table, the way the device's scanner keeps its index current.
     */
    private fun index() {
        val root = Environment.getExternalStorageDirectory()
        val downloads = File(root, Environment.DIRECTORY_DOWNLOADS).path + File.separator
        db.beginTransaction()
        try {
            db.delete("files", null, null)
            root.walkTopDown().filter { it.isFile }.forEach { file ->
                val path = file.path
                val extension = file.extension.lowercase(Locale.ROOT)
                val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                val modified = file.lastModified() / 1000
                db.insert("files", null, ContentValues().apply {
                    put("_id", ids.getOrPut(path) { ids.size + 1L })
                    put("_data", path)
                    put("_display_name", file.name)
                    put("title", file.nameWithoutExtension)
                    put("mime_type", mime)
                    put("_size", file.length())
                    put("date_modified", modified)
                    put("date_added", dateAdded.getOrPut(path) { modified })
                    if (mime?.substringBefore('/') in setOf("audio", "video")) {
                        val key = "$path:${file.lastModified()}:${file.length()}"
                        if (key !in durations) durations[key] = durationOf(file)
                        put("duration", durations[key])
                    }
                    put("media_type", when (mime?.substringBefore('/')) {
                        "image" -> MEDIA_TYPE_IMAGE
                        "audio" -> MEDIA_TYPE_AUDIO
                        "video" -> MEDIA_TYPE_VIDEO
                        else -> MEDIA_TYPE_NONE
                    })
                    put("is_download", if (path.startsWith(downloads)) 1 else 0)
                })
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * The media's length in ms, read from its container (header, moov box, first frame) by media3's extractors, as
     * the device's scanner reads it; null when no extractor knows the file or it names no length.
     */
    private fun durationOf(file: File): Long? {
        var seekMap: SeekMap? = null
        val output = object : ExtractorOutput {
            override fun track(id: Int, type: Int) = DiscardingTrackOutput()
            override fun endTracks() {}
            override fun seekMap(map: SeekMap) { seekMap = map }
        }
        val source = FileDataSource()
        fun open(at: Long) = DefaultExtractorInput(source, at, at + source.open(DataSpec.Builder().setUri(Uri.fromFile(file)).setPosition(at).build()))
        return try {
            var input = open(0)
            val extractor = DefaultExtractorsFactory().createExtractors().first {
                runCatching { it.sniff(input) }.getOrDefault(false).also { input.resetPeekPosition() }
            }
            extractor.init(output)
            val seek = PositionHolder()
            while (seekMap == null) {
                when (extractor.read(input, seek)) {
                    Extractor.RESULT_END_OF_INPUT -> break
                    Extractor.RESULT_SEEK -> { source.close(); input = open(seek.position) }
                }
            }
            seekMap?.durationUs?.takeIf { it != C.TIME_UNSET }?.div(1000)
        } catch (e: Exception) {
            null
        } finally {
            source.close()
        }
    }

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
}
