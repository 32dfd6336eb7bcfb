package app.audioplayer

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.syneza.zip_extractor.ui.activities.audioplayer.AudioPlayerActivity

/** The audio player's listener: each new song shows its title and artist. */
class PlayerEventListener(private val activity: AudioPlayerActivity) : Player.Listener {
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        AudioPlayerActivity.updateTrackInfo(activity)
    }
}
