/*
 * Plays a single media file inside an ItemPerViewActivity with an ExoPlayer and adds play/pause,
 * mute, rotation, lock and playlist controls on top of the player view. preparePlayer builds the
 * player from mediaItem, and restorePlayback reapplies play state and mute each time the fragment
 * resumes. The muted, suppressed, seekPending and resumePosition fields are shared state that
 * onPause, onResume, the mute buttons and restorePlayback read and write. releasePlayer nulls the
 * player, so onResume can tell whether it must build a new one.
 */
package app.archive2

import android.content.Context
import android.content.pm.ActivityInfo
import android.media.AudioManager
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.media.model.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import app.ui.binding.VideoPlayerBinding
import app.files.AppState
import app.files.FileCategory
import app.files.getFileUri
import app.files.runDelayed
import app.files.setClickListener
import com.syneza.zip_extractor.ui.activities.perview.ItemPerViewActivity
import androidx.media3.common.C
import androidx.media3.common.Player
import h.ExportedReceiver
import app.media.util.AppUtils.showCustomToast
import m.PlaylistDialog
import androidx.media3.common.MediaItem as PlayerItem
import app.perview.ItemPerViewClickListener
import ui.base.BaseFragment
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/**
 * The base class inflates VideoPlayerBinding; setupViews runs after onAttach has set mContext and
 * mActivity, which it depends on.
 */
class VideoPlayerFragment : BaseFragment<VideoPlayerBinding>(VideoPlayerBinding::inflate) {

    lateinit var mContext: Context
    /**
     * Set in onAttach by a direct cast, so a host that is not an ItemPerViewActivity throws a
     * ClassCastException there.
     */
    lateinit var mActivity: ItemPerViewActivity
    var player: ExoPlayer? = null
    var mediaItem: MediaItem? = null
    var muted = false
    /**
     * When true, restorePlayback does not set playWhenReady unless a pending seek forces playback.
     */
    var suppressed = false
    var pausing = false
    var resumePosition = 0
    /**
     * Passed to PlaylistDialog as the highlighted position; -1 means no entry is marked.
     */
    var playlistIndex = -1
    var wasPlaying = false
    lateinit var audioManager: AudioManager
    val receiver = ExportedReceiver(this, 14)
    var seekPending = false
    companion object {
        val DEFAULT_CODE = 0
    }
    /**
     * onDestroy tries to unregister receiver only while this is true, and it clears the flag only
     * when unregistration succeeds.
     */
    var receiverRegistered = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        this.mActivity = context as ItemPerViewActivity
    }

    override fun setupViews(){
        audioManager = mActivity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Passing false builds the player without calling restorePlayback.
        preparePlayer(false)
        val ivLock = binding.playerView.findViewById<ImageView>(R.id.iv_lock)
        val playerController = binding.playerView.findViewById<ConstraintLayout>(R.id.playerController)
        val exoControlsBackground = binding.playerView.findViewById<View>(R.id.exo_controls_background)
        val ivPlaylist = binding.playerView.findViewById<View>(R.id.iv_playlist)

        ivPlaylist.setClickListener {
            val dialog = PlaylistDialog()
            dialog.position = playlistIndex
            dialog.files = AppState.selectedFiles
            dialog.show(mActivity, FileCategory.VEDIO, mActivity.supportFragmentManager, ItemPerViewClickListener(mActivity , 2))
        }

        // Scheduled 300 ms later instead of running immediately.
        runDelayed(300L, RegisterVolumeReceiverAction(this))
        val lockClick = LockClickHandler(this , playerController, 0)
        exoControlsBackground.viewTreeObserver.addOnGlobalLayoutListener(VisibilityChangeListener(exoControlsBackground, lockClick))
        ivLock.setClickListener (LockClickHandler(this , playerController, 1))
        binding.ivUnlock.setClickListener(LockClickHandler(this , playerController, 2))
        // Pause while playing, otherwise start playback
        binding.toplaybutton.setClickListener {
            val p = player ?: return@setClickListener
            // Pausing happens only when the player is READY, playWhenReady is set and nothing
            // suppresses playback; buffering, paused or suppressed states all fall through and
            // request play.
            if (p.playbackState == Player.STATE_READY && p.playWhenReady) {
                if (p.playbackSuppressionReason == Player.PLAYBACK_SUPPRESSION_REASON_NONE) {
                    p.playWhenReady = false
                    binding.toplaybutton.setImageResource(R.drawable.play_top_icon)
                    return@setClickListener
                }
            }
            binding.toplaybutton.setImageResource(R.drawable.ic_pause_video)
            p.playWhenReady = true
        }

        binding.ivMute.setClickListener { toggleMute(true) }
        binding.ivrotate.setClickListener {
            // Surface rotation 0 or 2 (natural or upside-down) switches to landscape; 1 and 3
            // switch back to portrait.
            when (mActivity.windowManager.defaultDisplay.rotation) {
                0, 2 -> {
                    mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    showCustomToast(mContext, getString(R.string.landscape))
                }
                else -> {
                    mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    showCustomToast(mContext, getString(R.string.portrait))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (receiverRegistered) {
            try {
                mActivity.unregisterReceiver(receiver)
                receiverRegistered = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // This is safe to repeat after onDestroyView because player is already null, so
        // player?.release() does nothing.
        releasePlayer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releasePlayer()
    }

    override fun onPause() {
        super.onPause()
        // Set before the try block and reset only when it finishes, so an exception leaves it
        // true.
        pausing = true
        try {
            player?.let {
                // Saved before the pause so restorePlayback can seek back to it when seekPending
                // is set.
                resumePosition = it.currentMediaItemIndex
                it.playWhenReady = false
            }
            pausing = false
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        if (player != null) {
            // If mediaItem is null, the title becomes the text "null", because toString is called
            // on a null value.
            mActivity.setToolbarTitle(mediaItem?.name.toString())
            restorePlayback()
        } else {
            // Used when releasePlayer has already cleared the player; passing true also runs
            // restorePlayback once the new player is prepared.
            preparePlayer(true)
        }
        super.onResume()
    }

    fun preparePlayer(updateUi: Boolean) {
        try {
            // Returns without building anything when there is no item or its URI cannot be
            // resolved, so player stays null.
            val item = mediaItem ?: return
            val uri = mContext.getFileUri(item) ?: return
            // Track selector whose parameters are adjusted once before the player is built
            val trackSelector = DefaultTrackSelector(mContext)
            val parameters = trackSelector.parameters
            val parametersBuilder = parameters.buildUpon()
            trackSelector.setParameters(parametersBuilder.build())
            val builder = ExoPlayer.Builder(mContext)
            builder.setTrackSelector(trackSelector)
            player = builder.build()
            binding.playerView.setPlayer(player)
            val videoSource = PlayerItem.fromUri(uri)
            player?.let {
                // The list always has exactly one item, so media item index 0 is the only valid
                // index.
                it.setMediaItems(listOf(videoSource), C.INDEX_UNSET, C.TIME_UNSET)
            }
            player?.prepare()
            // The listener is attached after prepare() has been called.
            player?.addListener(PlayerEventListener(this))
            if (updateUi) restorePlayback()
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } catch (e: Exception) {
        }
    }

    /**
     * Flips the muted flag and sets the volume to 1 or 0. The toast appears only for button
     * clicks; restorePlayback calls this with false.
     */
    fun toggleMute(showToast: Boolean) {
        val p = player ?: return
        if (muted) {
            muted = false
            p.volume = 1f
            binding.ivMute.setImageResource(R.drawable.ic_mute_volum)
            if (showToast) showCustomToast(mContext, getString(R.string.unmute))
        } else {
            muted = true
            p.volume = 0f
            binding.ivMute.setImageResource(R.drawable.ic_unmute_volum)
            if (showToast) showCustomToast(mContext, getString(R.string.mute))
        }
    }

    /**
     * Unlike toggleMute, this never changes muted. It only makes the volume and icon match the
     * current flag.
     */
    fun updateMuteIcon() {
        val p = player ?: return
        if (!muted) {
            p.volume = 1f
            binding.ivMute.setImageResource(R.drawable.ic_mute_volum)
        } else {
            p.volume = 0f
            binding.ivMute.setImageResource(R.drawable.ic_unmute_volum)
        }
    }

    /**
     * The keep-screen-on flag is cleared here, which balances the flag added in preparePlayer and
     * restorePlayback.
     */
    fun releasePlayer(){
        try {
            player?.release()
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            player = null
        } catch (e: Exception) {
        }
    }

    fun restorePlayback() {
        try {
            player?.let {
                if (!seekPending && !suppressed) {
                    it.playWhenReady = true
                }
                if (muted) it.volume = 0f else it.volume = 1f
                if (seekPending) {
                    // Seeks to the start (0 ms) of the media item at index resumePosition, then
                    // forces playback even when suppressed is true.
                    it.seekTo(resumePosition, 0L)
                    it.playWhenReady = true
                    seekPending = false
                }
            }
            // The flag is set to false and then toggled, so it ends up true again. This reapplies
            // volume 0 and the muted icon without a toast.
            if (muted) {
                muted = false
                toggleMute(false)
            } else {
                // When not muted, the system music volume decides: a volume of 0 puts the player
                // into the muted state.
                checkSystemVolume()
            }
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } catch (e: Exception) {
        }
    }

    fun checkSystemVolume() {
        val volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        if (volume == 0) {
            muted = true
            updateMuteIcon()
        } else {
            muted = false
            updateMuteIcon()
        }
    }

    fun setControlsVisibility(visibility: Int) {
        // Only 0 (View.VISIBLE) shows the controls; any other value, including View.INVISIBLE,
        // hides them with GONE.
        val visible = if (visibility == 0) View.VISIBLE else View.GONE
        // runCatching discards any exception, such as a failed cast of activity.
        runCatching {
            binding.toplaybutton.visibility = visible
            binding.ivMute.visibility = visible
            binding.ivrotate.visibility = visible

            (activity as ItemPerViewActivity)
                .binding.toolbar.root.visibility = visible
        }
    }


}
