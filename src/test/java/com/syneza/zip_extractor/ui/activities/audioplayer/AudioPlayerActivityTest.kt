/*
 * Starts the audio player from a plain activity through `openAudioPlayer` with two files, then
 * checks the playlist, the labels and the repeat and shuffle cycle. Two 64-byte files are written
 * under the folder returned by `DeviceHost.install`. The second file gets an artist through
 * `ShadowMediaMetadataRetriever`. The intent the plain activity starts is captured and used to
 * build `AudioPlayerActivity`. Three clicks on the mood view then step the player through its
 * modes.
 */
package com.syneza.zip_extractor.ui.activities.audioplayer

import android.app.Activity
import android.app.Application
import android.media.MediaMetadataRetriever
import android.os.Looper
import androidx.media3.common.Player
import app.files.openAudioPlayer
import app.model.FileModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.DeviceHost
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioPlayerActivityTest {
    @get:Rule val folder = TemporaryFolder()

    @Test
    fun playsTheListShowsTheArtistAndCyclesRepeatAndShuffle() {
        val root = DeviceHost.install(folder.root)
        // The file bytes are all zero and carry no tags, so the artist can only come from the
        // shadow entry below, which is keyed by the exact path string.
        val songs = listOf("Music/one.mp3", "Music/two.mp3").map { path ->
            File(root, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(64)) }
        }
        ShadowMediaMetadataRetriever.addMetadata(songs[1].path, MediaMetadataRetriever.METADATA_KEY_ARTIST, "The Band")
        val list = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The shadow records the intent this call starts, and the next line replays it, so the
        // player receives exactly the extras `openAudioPlayer` builds, with index 0 as the
        // starting item.
        list.openAudioPlayer(0, songs.map { FileModel(it.path, it.name, it) })
        val activity = Robolectric.buildActivity(AudioPlayerActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Drain, then sleep in real time, then drain again: the first idle runs the setup posted
        // to the main thread, the sleep gives background work time to post its results, and the
        // second idle delivers them.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        val player = activity.player!!
        assertEquals(2, player.mediaItemCount)
        assertEquals("one.mp3", activity.binding.subtitleText.text.toString())
        // Moving to index 1 should swap the subtitle to the second file name and fill the title
        // from the shadow artist "The Band".
        player.seekTo(1, 0L)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("two.mp3", activity.binding.subtitleText.text.toString())
        assertEquals("The Band", activity.binding.titleText.text.toString())
        // These clicks depend on order: off becomes all, all becomes one, and the third click
        // turns shuffle on with repeat reset to off.
        val mood = activity.playerControls.value.moodView!!
        mood.performClick()
        assertEquals(Player.REPEAT_MODE_ALL, player.repeatMode)
        mood.performClick()
        assertEquals(Player.REPEAT_MODE_ONE, player.repeatMode)
        mood.performClick()
        assertTrue(player.shuffleModeEnabled)
        assertEquals(Player.REPEAT_MODE_OFF, player.repeatMode)
    }
}
