package app.audioplayer

import androidx.media3.common.MediaItem
import com.syneza.zip_extractor.ui.activities.audioplayer.AudioPlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Turns the playlist's files into player items, then builds and loads the player on the main thread. */
class LoadMediaCoroutine(private val activity: AudioPlayerActivity, private val autoPlay: Boolean) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val items = activity.playlist.map { MediaItem.fromUri(android.net.Uri.fromFile(it.file)) }
        withContext(Dispatchers.Main) { AudioPlayerSetup(activity, items, autoPlay, null).invoke(this, null) }
    }
}
