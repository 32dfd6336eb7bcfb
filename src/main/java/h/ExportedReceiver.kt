package h

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.archive2.VideoPlayerFragment

/** Kind 14: the video player's volume receiver; a change of the stream volume re-reads the mute state. */
class ExportedReceiver(private val owner: Any, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (kind == 14 && intent.action == "android.media.VOLUME_CHANGED_ACTION") {
            (owner as VideoPlayerFragment).checkSystemVolume()
        }
    }
}
