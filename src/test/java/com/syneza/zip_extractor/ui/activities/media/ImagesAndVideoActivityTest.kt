/*
 * Tests `ImagesAndVideoActivity` for the "image" and "video" keys. Each key has a tab that lists
 * every item and a tab that lists folders. The tests also cover deleting through the selection
 * menu and opening a folder in `FolderItemActivity`. Files are written under the
 * `DeviceHost.install` root, and `open` starts the screen with a single-top intent. `page`
 * switches the pager and digs the list out of the fragment for that position. Because loading runs
 * off the main thread, every step is followed by `settle`, and Koin is stopped after each test so
 * no global context carries over.
 */
package com.syneza.zip_extractor.ui.activities.media

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import android.view.View
import android.widget.TextView
import com.syneza.zip_extractor.ui.activities.folderitem.FolderItemActivity
import com.syneza.zip_extractor.ui.activities.perview.ItemPerViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.DeviceHost
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImagesAndVideoActivityTest {
    @get:Rule val folder = TemporaryFolder()

    /**
     * Stops the global Koin context after each test so the next activity setup starts without one
     * already running.
     */
    @After fun tearDown() = stopKoin()

    /**
     * Each file gets the bytes 0 through 63, so it is non-empty but is not a decodable image or
     * video.
     */
    private fun put(root: File, path: String) = File(root, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(64) { it.toByte() }) }

    /**
     * Runs ten rounds of advancing the main looper by 100 ms and sleeping 50 ms. That is about 1 s
     * of looper time and 0.5 s of wall time, enough for background loads to post and for delayed
     * callbacks to fire.
     */
    private fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(50) }

    /** The intent the home tile sends (ActionCallback mode 7). */
    private fun open(key: String) = Robolectric.buildActivity(ImagesAndVideoActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ImagesAndVideoActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("key", key)
    ).setup().also { settle() }.get()

    /**
     * Jumps without a smooth scroll, waits for the fragment to build its view, and then looks it
     * up in the adapter's `fragments` by position. The `!!` fails the test if that page was never
     * created.
     */
    private fun page(pager: ViewPager2, position: Int): RecyclerView {
        pager.setCurrentItem(position, false)
        settle()
        val fragment = (pager.adapter as app.adapters.PerViewPagerAdapter).fragments[position]!!
        return recycler(fragment.requireView())!!
    }

    /**
     * Depth-first search that returns the view itself if it is a `RecyclerView`, otherwise the
     * first match among its children in order, or null when none exists.
     */
    private fun recycler(v: android.view.View): RecyclerView? = v as? RecyclerView
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { recycler(g.getChildAt(it)) } }

    @Test
    fun imageTabsListAllImagesAndTheAlbums() {
        val root = DeviceHost.install(folder.root)
        listOf("DCIM/Camera/red.png", "DCIM/Camera/blue.png", "Pictures/Trips/green.png").forEach { put(root, it) }
        val activity = open("image")
        val pager = activity.binding.viewPagerMedia
        // Tab 0 checks the adapter count, which is 3 for all images whether or not they are laid
        // out. Tab 1 counts laid-out rows: 2, one for each of the parent folders Camera and Trips.
        assertEquals(3, page(pager, 0).adapter!!.itemCount)
        assertEquals(2, page(pager, 1).childCount)
    }

    @Test
    fun videoTabsListAllVideosAndTheFolders() {
        val root = DeviceHost.install(folder.root)
        listOf("DCIM/Camera/clip2.mp4", "Movies/Clips/clip1.mp4").forEach { put(root, it) }
        val activity = open("video")
        val pager = activity.binding.viewPagerMedia
        // This is the same check for videos: the two clips in tab 0, and their two separate
        // folders in tab 1.
        assertEquals(2, page(pager, 0).adapter!!.itemCount)
        assertEquals(2, page(pager, 1).childCount)
    }

    @Test
    fun selectedImageIsDeletedThroughTheBottomMenu() {
        val root = DeviceHost.install(folder.root)
        val red = put(root, "DCIM/Camera/red.png")
        put(root, "Pictures/Trips/green.png")
        val activity = open("image")
        // A long click on the first row starts selection. Delete is then pressed in that tab's
        // view, and the confirm sheet must be the only `BindingBottomSheetFragment`, because
        // `single` throws otherwise.
        page(activity.binding.viewPagerMedia, 0).getChildAt(0).performLongClick()
        settle()
        val tab = (activity.binding.viewPagerMedia.adapter as app.adapters.PerViewPagerAdapter).fragments[0]!!.requireView()
        tab.findViewById<android.view.View>(R.id.ivDelete).performClick()
        settle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<app.dialog.BindingBottomSheetFragment<*>>().single()
        sheet.requireDialog().findViewById<android.view.View>(R.id.buttonAllow).performClick()
        Thread.sleep(2500) // FileViewModel.deleteFiles reports after a 2 s pause
        settle()
        // The file is gone from disk, and reloading tab 0 leaves one row, green.png.
        assertFalse(red.exists())
        assertEquals(1, page(activity.binding.viewPagerMedia, 0).childCount)
    }

    /** The folder screen the albums tab opens (MediaFragment / MediaPickerFragment send its extras). */
    private fun openFolder(activity: ImagesAndVideoActivity) = page(activity.binding.viewPagerMedia, 1).getChildAt(0).performClick().let {
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(FolderItemActivity::class.java.name, intent.component!!.className)
        Robolectric.buildActivity(FolderItemActivity::class.java, intent).setup().also { settle() }
    }

    @Test
    fun videoFolderListsItsClipsWithTheLengthReadFromTheFileAndPlaysThem() {
        val root = DeviceHost.install(folder.root)
        // Writes a real clip from the test resources so its length can be read from the file.
        // "00:03" is that length in mm:ss as the row displays it.
        File(root, "Movies/Clips/clip.mp4").apply { parentFile!!.mkdirs(); writeBytes(ClassLoader.getSystemResourceAsStream("media/clip.mp4")!!.readBytes()) }
        val screen = openFolder(open("video")).get()
        val row = screen.binding.recycler.getChildAt(0)
        assertEquals("00:03", row.findViewById<TextView>(R.id.tvVideoDuration).text.toString())
        row.performClick()
        assertEquals(ItemPerViewActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // The tap should leave exactly one entry in the global `AppState.selectedFiles` before the
        // viewer starts.
        assertEquals(1, app.files.AppState.selectedFiles.size)
    }

    @Test
    fun albumBackFromTheViewerShowsItsRowsWithoutTheEmptyText() {
        val root = DeviceHost.install(folder.root)
        put(root, "Pictures/Trips/green.png")
        val album = openFolder(open("image"))
        album.get().binding.recycler.getChildAt(0).performClick()
        assertEquals(ItemPerViewActivity::class.java.name, shadowOf(album.get()).nextStartedActivity.component!!.className)
        // Simulates coming back from the viewer. After the restart, the header that carries the
        // empty text must stay `GONE` because the album still has a row.
        album.pause().stop().restart().resume()
        assertEquals(View.GONE, album.get().binding.header.root.visibility)
    }
}
