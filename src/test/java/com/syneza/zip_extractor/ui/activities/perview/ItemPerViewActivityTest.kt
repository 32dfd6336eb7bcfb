/*
 * Tests `ItemPerViewActivity` in its two modes, chosen by the "isImage" extra. Image mode pages
 * through `AppState.filesList`, and video mode pages through `AppState.selectedFiles`. The
 * "position" extra picks the first page. Both lists are global and are cleared before filling so
 * earlier tests cannot shift the positions. The image test checks the start page, the toolbar
 * title, the zoomable view and title shortening. The video test checks the player's item and the
 * play and mute buttons.
 */
package com.syneza.zip_extractor.ui.activities.perview

import android.app.Application
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.archive2.VideoPlayerFragment
import app.files.AppState
import app.gallery.ImageMetaData
import app.media.model.MediaItem
import com.ortiz.touchview.TouchImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.DeviceHost
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ItemPerViewActivityTest {
    @get:Rule val folder = TemporaryFolder()

    private fun put(root: File, path: String) = File(root, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(64) { it.toByte() }) }

    /**
     * Builds the viewer with the start position and mode, then drains the main looper once so the
     * first page and the title are set before the asserts.
     */
    private fun open(position: Int, isImage: Boolean) = Robolectric.buildActivity(
        ItemPerViewActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ItemPerViewActivity::class.java).putExtra("position", position).putExtra("isImage", isImage)
    ).setup().also { shadowOf(Looper.getMainLooper()).idle() }.get()

    @Test
    fun imageViewerOpensAtTheTappedImageAndSwipes() {
        val root = DeviceHost.install(folder.root)
        AppState.filesList.clear()
        listOf("DCIM/Camera/first.jpg", "Pictures/second.png", "Pictures/third_with_a_very_long_name.png").forEach {
            val f = put(root, it)
            AppState.filesList.add(ImageMetaData(f.name, f.name, f.path, f.length(), false, null, f, f.lastModified()))
        }
        val activity = open(1, true)
        assertEquals(1, activity.binding.viewPager.currentItem)
        assertEquals("second.png", activity.binding.toolbar.tvTitle.text.toString())
        // A `ViewPager2` holds its pages in an inner `RecyclerView` at child 0.
        // `findViewHolderForAdapterPosition` returns null unless page 1 is bound, so `!!` makes
        // that a failure.
        val page = (activity.binding.viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView
        assertTrue(page.findViewById<View>(R.id.imageView) is TouchImageView)
        activity.binding.viewPager.setCurrentItem(2, false)
        shadowOf(Looper.getMainLooper()).idle()
        // The long name is cut to its first 22 characters, "third_with_a_very_long", followed by
        // "..".
        assertEquals("third_with_a_very_long..", activity.binding.toolbar.tvTitle.text.toString())
    }

    @Test
    fun videoPlayerPreparesAndTogglesPlayAndMute() {
        val root = DeviceHost.install(folder.root)
        val audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager::class.java)
        // Sets the music stream to a nonzero level, 5, with no flags, before the viewer starts.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        AppState.selectedFiles.clear()
        listOf("Movies/a.mp4", "DCIM/b.mp4").forEach {
            val f = put(root, it)
            AppState.selectedFiles.add(MediaItem(f.name, f.name, f.path, f.length(), 0L, false, null, f))
        }
        val activity = open(1, false)
        assertEquals("b.mp4", activity.binding.toolbar.tvTitle.text.toString())
        // The pager may create fragments for neighbouring pages. Taking the single resumed one
        // selects the visible page and fails if none or several are resumed.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<VideoPlayerFragment>().single { it.isResumed }
        val player = fragment.player!!
        // Start position 1 maps to the second entry, so the prepared item's URI ends in b.mp4.
        assertEquals("b.mp4", player.currentMediaItem!!.localConfiguration!!.uri.lastPathSegment)
        fragment.binding.toplaybutton.performClick()
        assertTrue(player.playWhenReady)
        // The first mute click sets the player volume to 0 and the `muted` flag, and the second
        // click sets the volume back to 1f.
        fragment.binding.ivMute.performClick()
        assertEquals(0f, player.volume)
        assertTrue(fragment.muted)
        fragment.binding.ivMute.performClick()
        assertEquals(1f, player.volume)
    }
}
