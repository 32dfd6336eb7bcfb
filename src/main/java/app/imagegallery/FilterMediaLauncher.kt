/*
 * Runs FilterMediaTask with the given query on the main dispatcher, and the caller suspends until
 * that task returns.
 */
package app.imagegallery

import com.syneza.zip_extractor.ui.activities.media.ImagesAndVideoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilterMediaLauncher(private val activity: ImagesAndVideoActivity, private val query: String?) {

    suspend fun run() = withContext(Dispatchers.Main) {
        FilterMediaTask(activity, query).run()
    }
}
