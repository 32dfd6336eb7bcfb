package com.syneza.zip_extractor.ui.activities.usbAndSDCard

import android.content.Intent
import android.hardware.usb.UsbManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syneza.zip_extractor.ui.activities.main.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import usbhost.UsbDriveImage
import usbhost.fat32Image
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.DeviceHost
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R
import java.time.Duration

/** The USB drive screen, reached from home's drive card after the drive is plugged in. */
@RunWith(RobolectricTestRunner::class)
class UsbAndSDCardTest {
    @get:Rule val folder = TemporaryFolder()

    @After fun stop() = stopKoin()

    private fun idle() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(100) }

    private fun names(list: RecyclerView): List<String> {
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvFolderName) ?: list.getChildAt(it).findViewById(R.id.folderName) }.map { it.text.toString() }
    }

    @Test
    fun attachedDriveShowsOnHomeAndItsScreenListsFoldersAndSearches() {
        DeviceHost.install(folder.newFolder("storage"))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        assertEquals(View.GONE, home.findViewById<View>(R.id.usbLayout).visibility)
        val drive = UsbDriveImage.attach(RuntimeEnvironment.getApplication(), fat32Image(folder.root))
        idle()
        val card = home.findViewById<View>(R.id.usbLayout)
        assertEquals(View.VISIBLE, card.visibility)
        card.performClick()
        idle()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(UsbAndSDCard::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(UsbAndSDCard::class.java, intent).setup()
        val screen = controller.get()
        idle()
        val list = screen.findViewById<RecyclerView>(R.id.commonRecyclerView)
        assertEquals(listOf("readme.txt", "Docs"), names(list))

        list.getChildAt(1).performClick()
        idle()
        assertEquals(listOf("notes.txt"), names(list))
        assertEquals("USB Storage > Docs", screen.findViewById<TextView>(R.id.pathText).text.toString())
        // leaving the app and coming back keeps the folder, and the drive's broadcasts reach the screen once
        repeat(2) { controller.pause().resume(); idle() }
        assertEquals(listOf("notes.txt"), names(list))
        val toasts = ShadowToast.shownToastCount()
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, drive))
        idle()
        assertEquals(2, ShadowToast.shownToastCount() - toasts) // home's and this screen's
        screen.onBackPressed()
        idle()
        assertEquals(listOf("readme.txt", "Docs"), names(list))

        screen.findViewById<View>(R.id.storageGrid).performClick()
        assertEquals(LinearLayoutManager::class.java, list.layoutManager!!.javaClass)
        screen.findViewById<View>(R.id.storageSearch).performClick()
        screen.findViewById<SearchView>(R.id.searchInside).setQuery("READ", false)
        idle()
        assertEquals(listOf("readme.txt"), names(list))
        screen.onBackPressed() // closes the search
        screen.onBackPressed() // leaves the drive's root, as the back arrow does
        assertTrue(screen.isFinishing)
    }
}
