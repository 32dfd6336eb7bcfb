package app.audioplayer

import app.files.MediaQueries
import com.syneza.zip_extractor.ui.activities.audioplayer.AudioPlayerActivity
import kotlinx.coroutines.CoroutineScope

/** After the player is released: the playlist sheet no longer follows the playing song. */
class ReleaseCoroutine(private val activity: AudioPlayerActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MediaQueries.selectionCallback = null
    }
}
