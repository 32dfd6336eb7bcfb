/*
 * Runs RefreshPagerAdapter on the main dispatcher, and the caller suspends until the pager refresh
 * is done.
 */
package app.imagegallery

import com.syneza.zip_extractor.ui.activities.media.ImagesAndVideoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshPagerLauncher(private val activity: ImagesAndVideoActivity) {


    suspend fun run() = withContext(Dispatchers.Main) {
        RefreshPagerAdapter(activity).run()
    }
}
