package app.files

import android.media.MediaMetadataRetriever

/** Reads a media file's duration in milliseconds from its metadata; 0 when it has none. */
class VideoDurationLoader(private val path: String) {
    fun load(): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } finally {
            retriever.release()
        }
    }
}
