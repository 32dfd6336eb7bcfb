/*
 * Each branch handles one player control, chosen by the kind fixed at construction, and reads or
 * changes the activity's state directly.
 */
package app.audioplayer

import app.extract.FileDetailsDialog
import com.syneza.zip_extractor.ui.activities.audioplayer.AudioPlayerActivity

/** Kind 0: the next of the four repeat modes. Kind 1: back. Kind 2: details of the playing file. */
class PlayerClickListener(private val activity: AudioPlayerActivity, private val kind: Int) : (android.view.View) -> Unit {
    override fun invoke(view: android.view.View) {
        when (kind) {
            0 -> {
                // The mode wraps around: from 3, (3 + 1) % 4 gives 0, and cycleRepeatMode then
                // applies the new value.
                activity.repeatMode = (activity.repeatMode + 1) % 4
                activity.cycleRepeatMode(true)
            }
            1 -> activity.handleBackPress()
            else -> {
                // When currentIndex is outside the playlist, for example on an empty list, the
                // click does nothing.
                val file = activity.playlist.getOrNull(activity.currentIndex) ?: return
                val details = FileDetailsDialog()
                details.context = activity
                details.selectedItems = listOf(file)
                details.files = ArrayList()
                details.fragmentManager = activity.supportFragmentManager
                details.showDetailsDialog()
            }
        }
    }
}
