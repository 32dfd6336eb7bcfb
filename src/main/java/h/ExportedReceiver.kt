package h

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.archive2.VideoPlayerFragment

/** The video player's volume receiver (kind 14): on each volume change the player rechecks the music stream's volume. */
class ExportedReceiver(private val target: Any, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        (target as VideoPlayerFragment).checkSystemVolume()
    }
}
