/*
 * Robolectric tests that drive the archive screen and the archives list through their real views.
 * Each test builds zip archives with zip4j inside a storage root installed through DeviceHost,
 * opens the screen with the archive placed in AppState, and clicks rows, the back button and
 * bottom-sheet buttons. After each click it calls settle, so background work and main-looper posts
 * finish before the assertions run. Koin is stopped after each test so the next test can start it
 * again.
 */
package app.archive

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.files.AppState
import app.files.ArchiveExtractor
import archive.ArchiveDirectory
import com.syneza.zip_extractor.ui.activities.compress_files.ReadCompressFilesActivity
import com.syneza.zip_extractor.ui.activities.perview.ItemPerViewActivity
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.DeviceHost
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/** The archive screen's jobs: browse, open one entry, extract (with a password), and compress then read back. */
@RunWith(RobolectricTestRunner::class)
class ArchiveScreenTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private lateinit var storage: File

    @Before
    fun device() {
        // Every archive this class builds and every output path it expects is resolved under the
        // folder this returns, so each test gets its own storage root.
        storage = DeviceHost.install(tmp.newFolder("storage"))
    }

    @After
    fun koin() = stopKoin()

    /**
     * Writes each entry into a fresh source folder, then adds that folder's top-level children to
     * a zip in the storage root. For example, "sub/inner.txt" becomes src/sub/inner.txt, so sub is
     * added as a folder with its contents. A non-null password turns on AES encryption and is also
     * handed to ZipFile.
     */
    private fun zip(name: String, password: String? = null, vararg entries: Pair<String, String>): File {
        val src = tmp.newFolder()
        // Nested entry paths need their parent folders created before the text can be written.
        entries.forEach { (path, text) -> File(src, path).apply { parentFile!!.mkdirs() }.writeText(text) }
        val out = File(storage, name)
        val params = ZipParameters().apply {
            if (password != null) { isEncryptFiles = true; encryptionMethod = EncryptionMethod.AES }
        }
        // Only top-level children are listed here; addFolder brings in everything beneath a
        // folder, so nested files are not added twice.
        ZipFile(out, password?.toCharArray()).use { z -> src.listFiles()!!.forEach { if (it.isDirectory) z.addFolder(it, params) else z.addFile(it, params) } }
        return out
    }

    /** Opens the archive screen as the file lists do (the archive in AppState, no extras) and waits for its listing. */
    private fun open(archive: File): ReadCompressFilesActivity {
        AppState.outputDirectory = archive
        val activity = Robolectric.buildActivity(ReadCompressFilesActivity::class.java, Intent()).setup().get()
        // The screen loads its listing off the main thread, so the activity is returned only after
        // settle has let that work finish.
        settle()
        return activity
    }

    private fun settle() {
        // Forty rounds of a real 50 ms sleep and 50 ms of main-looper time. The sleep lets
        // background threads make progress, and idleFor runs whatever they posted back, giving
        // about two seconds in all.
        repeat(40) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) }
    }

    private fun rows(activity: ReadCompressFilesActivity) = activity.findViewById<RecyclerView>(R.id.rvFiles)

    @Test
    fun browseEntersAFolderAndGoesBack() {
        val activity = open(zip("docs.zip", null, "top.txt" to "t", "sub/inner.txt" to "i", "sub/more.txt" to "m"))
        assertEquals(2, activity.adapter.itemCount) // top.txt and the folder sub
        // The folder row is found by its type rather than by a fixed position, because these tests
        // do not pin down where the folder sits relative to top.txt.
        val folder = activity.adapter.currentList.indexOfFirst { it is ArchiveDirectory }
        rows(activity).findViewHolderForAdapterPosition(folder)!!.itemView.performClick()
        settle()
        // Inside sub, only sub's two files are listed. The names are sorted because their order is
        // not asserted.
        assertEquals(listOf("inner.txt", "more.txt"), activity.adapter.currentList.map { (it as archive.ArchiveEntry).name }.sorted())
        activity.findViewById<android.view.View>(R.id.ivBack).performClick()
        settle()
        assertEquals(2, activity.adapter.itemCount)
        // the file row shows its size again, also in a holder that showed the folder
        val file = activity.adapter.currentList.indexOfFirst { it !is ArchiveDirectory }
        assertEquals(View.VISIBLE, (rows(activity).findViewHolderForAdapterPosition(file) as app.ui.click.SelectionHolder).binding.itemsText.visibility)
        activity.findViewById<android.view.View>(R.id.ivBack).performClick()
        // A second back press at the archive root leaves the screen instead of moving up a level.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun opensAnImageEntryInTheViewer() {
        val activity = open(zip("pics.zip", null, "photo.png" to "png"))
        rows(activity).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle()
        // The viewer is started with an intent rather than opened in place, so the shadow records
        // it as the next started activity.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ItemPerViewActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("isImage", false))
        // The clicked entry reaches the viewer through AppState.filesList, which holds exactly one
        // extracted file whose bytes match the entry in the archive.
        assertEquals("png", AppState.filesList.single().file.readText())
    }

    @Test
    fun aWrongPasswordAsksAgainThenTheEntryOpens() {
        val activity = open(zip("locked.zip", "pw", "photo.png" to "png"))
        // Because the entry is encrypted, the click shows the EnterPasswordSheet bottom sheet
        // instead of starting the viewer.
        rows(activity).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("EnterPasswordSheet") as app.dialog.BindingBottomSheetFragment<*>
        val binding = sheet.binding as app.ui.binding.EnterPasswordBinding
        binding.passwordField.setText("nope")
        binding.conformExtract.performClick()
        settle()
        // After a wrong password the sheet stays open and nothing is started. Entering the right
        // password in the same sheet then opens the viewer.
        assertTrue(sheet.dialog!!.isShowing)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        binding.passwordField.setText("pw")
        binding.conformExtract.performClick()
        settle()
        assertEquals(ItemPerViewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun extractsAPasswordZipIntoTheExtractedFolder() {
        val activity = open(zip("secret.zip", "pw", "a.txt" to "alpha", "d/b.txt" to "beta"))
        // The done button opens the extract sheet tagged CustomBottomSheet, where the archive's
        // password is entered.
        activity.findViewById<android.view.View>(R.id.done).performClick()
        settle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("CustomBottomSheet") as app.dialog.BindingBottomSheetFragment<*>
        val binding = sheet.binding as app.ui.binding.ExtractFileBinding
        binding.passwordField.setText("pw")
        binding.btnConform.performClick()
        settle()
        // Extraction goes to a folder named after the archive without its extension, under acme
        // archiver/extracted in the storage root.
        val out = File(storage, "acme archiver/extracted/secret")
        assertEquals("alpha", File(out, "a.txt").readText())
        assertEquals("beta", File(out, "d/b.txt").readText())
        val result = activity.supportFragmentManager.findFragmentByTag("SuccessBottomSheet") as app.dialog.BindingBottomSheetFragment<*>
        assertEquals("Extracted successfully", (result.binding as app.ui.binding.ExtractingBinding).root.findViewById<TextView>(R.id.tvCompressSuccess).text)
    }

    @Test
    fun compressesASelectionIntoEachTypeThatTheExtractPathReadsBack() {
        // The zip is written to the storage root so that the archives list finds it and shows it
        // as a row.
        zip("any.zip", null, "x.txt" to "x", "dir/two.txt" to "2")
        // The archives list, as the home tile opens it; a long press selects a row, the bottom menu compresses it.
        val list = Robolectric.buildActivity(AudioCompressAndAPKFilesActivity::class.java, Intent().putExtra("key", "compress")).setup().get()
        // Each pass compresses the same selection into a different type. The list is refreshed
        // after every pass, so its views are looked up again each time.
        for ((radio, ext) in listOf(R.id.radioZip to "zip", R.id.radio7Zip to "7z", R.id.radioTar to "tar", R.id.radioRar to "rar")) {
            settle()
            val rows = list.findViewById<RecyclerView>(R.id.commonRecyclerView)
            // The row is matched by name, because the out.* archives made in earlier passes may
            // join the list.
            val row = (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<TextView>(R.id.folderName).text == "any.zip" }
            row.performLongClick()
            list.findViewById<View>(R.id.ivCompress).performClick()
            settle()
            val sheet = ShadowDialog.getLatestDialog().window!!.decorView
            // Each archive is named out, so it lands at acme archiver/compress/out plus the chosen
            // extension.
            sheet.findViewById<TextView>(R.id.etFilename).text = "out"
            sheet.findViewById<View>(radio).performClick()
            sheet.findViewById<View>(R.id.conformCompress).performClick()
            settle()
            // The result dialog is dismissed so that the next pass's getLatestDialog returns that
            // pass's compress sheet.
            ShadowDialog.getLatestDialog().dismiss()
            val archive = File(storage, "acme archiver/compress/out.$ext")
            val extractor = ArchiveExtractor(archive) // "rar" is a zip under that name, which the rar reader opens
            runBlocking { extractor.extractArchive() }
            // The selected row was any.zip itself, so every created archive must list that one
            // file as its only entry.
            assertEquals(ext, listOf("any.zip"), extractor.getEntries().map { it.name })
        }
    }
}
