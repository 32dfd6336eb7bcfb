/*
 * Reacts to media3 player events for the video player fragment: on playback end it restores
 * playback, on error it shows a dialog whose button closes the activity, and on play or pause it
 * swaps the top button icon.
 */
package app.archive2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.ui.binding.DialogErrorBinding
import app.files.setClickListener
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class PlayerEventListener(
    val fragment: VideoPlayerFragment
) : Player.Listener {
    override fun onPlaybackStateChanged(state: Int) {
        if (state == Player.STATE_ENDED) {
            // seekPending is set before restorePlayback runs, so the flag is already true during
            // that call.
            fragment.seekPending = true
            fragment.restorePlayback()
        }
    }
    override fun onPlayerError(error: PlaybackException) {
        val builder = AlertDialog.Builder(fragment.requireContext())
        val errorBinding: DialogErrorBinding? =
            DialogErrorBinding.inflate(LayoutInflater.from(fragment.requireContext()))
        builder.setView(errorBinding?.root)
        val dialog = builder.create()
        // The width comes from a dimension resource and the height wraps the content; the
        // transparent window background leaves only the inflated layout's own background visible.
        val dialogWidth = fragment.resources.getDimensionPixelSize(R.dimen.error_dialog_width)

        errorBinding?.actionButton?.setClickListener {
            dialog.dismiss()
            fragment.requireActivity().finish()
        }

        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (!isPlaying) {
            // A stop without pausing set marks the fragment as suppressed; any start clears it.
            if (!fragment.pausing) {
                fragment.suppressed = true
            }
            fragment.binding.toplaybutton.setImageResource(R.drawable.play_top_icon)
        } else {
            fragment.suppressed = false
            fragment.binding.toplaybutton.setImageResource(R.drawable.ic_pause_video)
        }
    }
}
