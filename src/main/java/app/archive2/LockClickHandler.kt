/*
 * Serves as a view click callback for the video player that, by mode, matches the playback
 * controls to a view's visibility, or locks or unlocks the screen. Locking hides the controls and
 * toolbar, disables page swipes, sets backPressHandled and wasPlaying, and shows a toast.
 */
package app.archive2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.media.util.setVisible
import util.showCustomToast
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class LockClickHandler(
    val fragment: VideoPlayerFragment,
    val controller: ConstraintLayout,
    val mode: Int
) : (View) -> Unit {

    // Mode 0 follows the controller's visibility, mode 1 locks the player, any other mode unlocks it.
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                when (view.visibility) {
                    View.VISIBLE -> {
                        // Locking sets wasPlaying to true, so while locked a view turning visible
                        // does not bring the controls back.
                        if (!fragment.wasPlaying) {
                            controller.setVisible(true)
                            fragment.setControlsVisibility(View.VISIBLE)
                        }
                    }
                    // INVISIBLE and GONE are handled alike: the controller and the fragment's
                    // controls are both hidden.
                    View.INVISIBLE -> {
                        controller.setVisible(false)
                        fragment.setControlsVisibility(View.GONE)
                    }
                    View.GONE -> {
                        controller.setVisible(false)
                        fragment.setControlsVisibility(View.GONE)
                    }
                }
            }

            1 -> {
                // Taps on the video surface stop registering while locked, and ivUnlock is left as
                // the only visible button in this group.
                fragment.binding.videoView.isClickable = false
                with(fragment.binding) {
                    controller.setVisible(false)
                    toplaybutton.setVisible(false)
                    ivMute.setVisible(false)
                    ivrotate.setVisible(false)
                    ivUnlock.setVisible(true)
                }
                val holder = fragment.mActivity.binding
                holder.toolbar.root.setVisible(false)
                holder.viewPager.isUserInputEnabled = false
                fragment.mActivity.backPressHandled = true
                fragment.wasPlaying = true
                fragment.mContext.showCustomToast(fragment.getString(R.string.lock))
            }

            else -> {
                // Each step here reverses the matching step in mode 1, including the toast and the
                // flags.
                fragment.binding.videoView.isClickable = true
                with(fragment.binding) {
                    controller.setVisible(true)
                    ivUnlock.setVisible(false)
                    toplaybutton.setVisible(true)
                    ivMute.setVisible(true)
                    ivrotate.setVisible(true)
                }
                val holder = fragment.mActivity.binding
                holder.toolbar.root.setVisible(true)
                holder.viewPager.isUserInputEnabled = true
                fragment.mActivity.backPressHandled = false
                fragment.wasPlaying = false
                fragment.mContext.showCustomToast(fragment.getString(R.string.unlock))
            }
        }
    }
}
