/*
 * Loads a media item's duration off the main thread, stores it on the item and shows it formatted
 * in a TextView; any failure leaves the view blank.
 */
package app.files

import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media.model.MediaItem

class LoadSizeJob(private val item: MediaItem, private val target: TextView) {
    suspend fun run() {
        try {
            val labelId = withContext(Dispatchers.IO) { VideoDurationLoader(item.path).load() }
            item.duration = labelId
            // This runs back on the caller's dispatcher, so run must be called where touching the
            // view is allowed.
            target.text = labelId.formatDuration()
        } catch (e: Exception) {
            target.text = ""
        }
    }
}
