/*
 * Plays the files in AppState.pendingFiles with an ExoPlayer, loading the media on an IO coroutine
 * once the activity's views are set up. An integer repeatMode from 0 to 3 is turned into the
 * player's repeat and shuffle settings and a matching icon. updateTrackInfo copies the player's
 * current item index back into currentIndex and uses it to read the filename and artist of the
 * playing file. The player is paused on pause and released and cleared on destroy. Back press
 * shows a preloaded interstitial ad when one is ready and otherwise finishes at once.
 */
package com.syneza.zip_extractor.ui.activities.audioplayer

import android.media.MediaMetadataRetriever
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import ui.base.BaseActivity
import app.ui.binding.PlayerOverlayBinding
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.AdsManagerX
import util.showCustomToast
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.model.FileModel
import app.audioplayer.AudioPlayerViews
import app.audioplayer.LoadMediaCoroutine
import app.audioplayer.NoOpBooleanHandler
import app.audioplayer.PlayerActionHandler
import app.audioplayer.PlayerClickListener
import app.audioplayer.PlaylistClickHandler
import app.audioplayer.ReleaseCoroutine
import app.audioplayer.ShortcutClickListener
import app.files.AppState
import app.files.MediaQueries
import app.files.setClickListener
import app.files.setStatusBarStyle
import androidx.media3.exoplayer.ExoPlayer
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class AudioPlayerActivity : BaseActivity<PlayerOverlayBinding>(PlayerOverlayBinding::inflate) {

    /**
     * Index into playlist, copied from the player's currentMediaItemIndex in onPause and
     * updateTrackInfo.
     */
    var currentIndex: Int = DEFAULT_VALUE
    @JvmField
    var player: ExoPlayer? = null
    /**
     * Chooses the branch in cycleRepeatMode: 0 sequence, 1 repeat all, 2 repeat one, 3 shuffle;
     * any other value changes neither the player nor the icon.
     */
    var repeatMode: Int = DEFAULT_VALUE
    var playlist: List<FileModel> = mutableListOf()
    var searchResults: List<FileModel> = emptyList()
    val playerControls: Lazy<AudioPlayerViews> = lazy(PlayerActionHandler(this, 1))

    val secondaryControls: Int by lazy(PlayerActionHandler(this, 0))

    /**
     * The native ad request comes first, then the playlist is read and media loading starts, then
     * the listeners are wired (this also sets the first mode icon), and the back-press
     * interstitial is preloaded last.
     */
    override fun initViews() {
        AdsManagerX.loadNativeAd(
            this, AdConfigManager.MEDIA_NATIVE_AD, binding.adContainer
        )
        setStatusBarStyle(R.color.audio_toolbar_black, false)
        handleIntentData()
        initListeners()
        initAd()
    }

    override fun handleBackPressed() {
        handleBackPress()
    }

    private fun handleIntentData() {
        playlist = AppState.pendingFiles
        // playlist is assigned on the main thread before the IO coroutine is launched, so the
        // coroutine starts with it already set.
        lifecycleScope.launch(Dispatchers.IO, block = LoadMediaCoroutine(this, true))
    }

    private fun initListeners() {
        binding.thumbnail.setClickListener(PlayerClickListener(this, 1))
        binding.icon.setClickListener(PlayerClickListener(this, 2))

        binding.subtitleText.apply {
            isSelected = true
        }

        // Applies the starting repeatMode with no toast; if player is still null here, only the
        // icon is set.
        cycleRepeatMode(false)
        playerControls.value.moodView?.setClickListener(PlayerClickListener(this, 0))
        // Starts with no value; the same holder is shared with the playlist click handler.
        val backupPlaylist = Ref.ObjectRef<List<FileModel>>()
        playerControls.value.playlistView?.setClickListener(PlaylistClickHandler(backupPlaylist, this))

        binding.playerLayout.setOnClickListener(ShortcutClickListener(0))
    }

    /**
     * Applies the current repeatMode without advancing it. For example, repeatMode 2 sets
     * ExoPlayer repeatMode 1 (repeat one), turns shuffle off and shows the repeat-one icon. While
     * player is null, only the toast and icon change.
     */
    fun cycleRepeatMode(showToast: Boolean) {
        when (repeatMode) {
            0 -> {
                // Sequence mode
                player?.repeatMode = 0
                player?.shuffleModeEnabled = false
                if (showToast) showCustomToast(getString(R.string.sequence_mode_on))
                setModeIcon(R.drawable.ic_sequence_play)
            }
            1 -> {
                // Repeat All
                player?.repeatMode = 2
                player?.shuffleModeEnabled = false
                if (showToast) showCustomToast(getString(R.string.repeat_mode_on))
                setModeIcon(R.drawable.ic_repaet)
            }
            2 -> {
                // Repeat One
                player?.repeatMode = 1
                player?.shuffleModeEnabled = false
                if (showToast) showCustomToast(getString(R.string.repeat_one_mode_on))
                setModeIcon(R.drawable.ic_repeat_one)
            }
            3 -> {
                // Shuffle Mode
                player?.repeatMode = 0
                player?.shuffleModeEnabled = true
                if (showToast) showCustomToast(getString(R.string.shuffle_mode_on))
                setModeIcon(R.drawable.ic_shuffle)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The index is saved before pausing so it matches the item that was playing; with no
        // player, nothing happens.
        player?.let {
            currentIndex = it.currentMediaItemIndex
            it.pause()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Does nothing when moodView is absent.
     */
    fun setModeIcon(resId: Int) {
        val icon = ContextCompat.getDrawable(this, resId)
        playerControls.value.moodView?.setImageDrawable(icon)
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        // Cleared after release() so later safe calls on player are skipped. The release runs in a new
        // Main scope because lifecycleScope is already cancelled once the activity is destroyed.
        player = null
        CoroutineScope(Dispatchers.Main).launch(block = ReleaseCoroutine(this))
    }

    private fun initAd() {
        AdsManagerX.loadInterAd(this, AdConfigManager.MEDIA_BACK_PRESS_INTER_AD)
    }

    /**
     * The three handlers and funBlock are passed to the ad manager only when an interstitial is
     * loaded; otherwise the activity closes without showing an ad.
     */
    fun handleBackPress() {
        if (AdsManagerX.isInterAdLoaded(AdConfigManager.MEDIA_BACK_PRESS_INTER_AD)) {
            AdsManagerX.showInterAd(
                this,
                AdConfigManager.MEDIA_BACK_PRESS_INTER_AD,
                PlayerActionHandler(this, 2),
                PlayerActionHandler(this, 3),
                onRewardOrInterResult = NoOpBooleanHandler,
                funBlock = PlayerActionHandler(this, 4),
            )
        } else {
            finish()
        }
    }
    companion object {
        const val DEFAULT_VALUE = 0

        fun updateTrackInfo(activity: AudioPlayerActivity) {
            // Needs a non-null player (the !! throws otherwise) and an index inside playlist,
            // because the playlist lookup below sits outside runCatching.
            activity.currentIndex = activity.player?.currentMediaItemIndex!!
            MediaQueries.selectionCallback?.invoke(activity.currentIndex)

            val title: String? = activity.playlist[activity.currentIndex].filename
            // If setDataSource or extraction fails, runCatching swallows the error and titleText
            // keeps its old text, while the subtitle is still set. The finally block releases the
            // retriever on both paths. A missing artist gives null, which clears titleText.
            runCatching {
                // Retrieve metadata
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(activity.playlist[activity.currentIndex].file.path)

                    val artist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)
                    activity.binding.titleText.text = artist
                } finally {
                    retriever.release()
                }
            }

            // Apply to UI
            activity.binding.subtitleText.text = title
        }
    }
}
