/*
 * Suspending function object bound to an activity; its invoke takes a coroutine scope and uses
 * neither.
 */
package app.imagegallery

import com.syneza.zip_extractor.ui.activities.media.ImagesAndVideoActivity
import kotlinx.coroutines.CoroutineScope

class MediaActivityCoroutine(private val activity: ImagesAndVideoActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // no work is done here
    }
}
