package app.audioplayer

import com.syneza.zip_extractor.ui.activities.audioplayer.AudioPlayerActivity

/**
 * Kind 0: the start index, the "position" extra. Kind 1: the controller's extra buttons. Kind 2:
 * the back-press interstitial showed, playback pauses. Kinds 3 and 4: it closed, or none could
 * show: the screen finishes.
 */
class PlayerActionHandler<T>(private val activity: AudioPlayerActivity, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> activity.intent.getIntExtra("position", 0).coerceAtLeast(0)
        1 -> AudioPlayerViews(activity)
        2 -> activity.player?.pause()
        else -> activity.finish()
    } as T
}

/** The ad's Boolean result, which the player does not need. */
object NoOpBooleanHandler : (Boolean) -> Unit {
    override fun invoke(shown: Boolean) {}
}
