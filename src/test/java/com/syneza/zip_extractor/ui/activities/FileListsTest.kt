/*
 * Drives the file-list screens under Robolectric: archives, audio, APKs, documents, storage,
 * search, image albums and the home recent list. Each test goes through open, which clears the
 * process-wide AppState flags, installs a device root in a temporary folder, fills it through
 * device() and starts the screen with a key extra. The app loads on its IO dispatcher, so settle
 * waits in both looper time and real time. windows reaches every window, sheets and popups
 * included, so row finds views by shown text and tap clicks them by id name. Assertions check the
 * files on disk and the texts on screen.
 */
package com.syneza.zip_extractor.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity
import com.syneza.zip_extractor.ui.activities.documents.DocumentActivity
import com.syneza.zip_extractor.ui.activities.search.SearchActivity
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity
import app.files.AppState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.widget.EditText
import com.syneza.zip_extractor.ui.activities.compress_files.ReadCompressFilesActivity
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.DeviceHost
import java.io.File
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile
import org.apache.commons.compress.archivers.tar.TarArchiveEntry
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FileListsTest {
    @get:Rule val folder = TemporaryFolder()
    private lateinit var root: File
    private lateinit var activity: Activity

    /**
     * Stopping Koin after each test keeps one test's global context from carrying into the next.
     */
    @After fun tearDown() { stopKoin() }

    /** Runs the main looper and lets the app's IO work (and its delays) go on for [ms] real milliseconds. */
    private fun settle(ms: Int = 1000) {
        // Each of the ms / 25 rounds moves the looper clock 50 ms and sleeps 25 ms. For example,
        // settle(1000) is 40 rounds: 2 s of looper time and about 1 s for background threads. An
        // ms below 25 does nothing.
        repeat(ms / 25) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(25) }
    }

    /** Every window on screen (the activity's, a sheet's, a popup's), the topmost first. */
    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> {
        // WindowManagerGlobal is not public API, so its instance and getWindowViews are reached by
        // reflection; reversing the list puts the last added window first.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        return (global.javaClass.getMethod("getWindowViews").invoke(global) as List<View>).reversed()
    }

    /**
     * Collects, depth-first, the non-blank texts of shown TextViews only. A hidden view drops its
     * whole subtree, and buttons and edit fields count because they are TextViews.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() })
        else -> emptyList()
    }

    /**
     * Printing the texts leaves the screen's content in the log when an assertion fails.
     */
    private fun screen() = windows().flatMap { texts(it) }.also { println("screen: " + it.joinToString(" | ")) }

    /** The row (or view) showing [text]. */
    private fun row(text: String): View {
        // Matches the whole text exactly, in the first window that has it; a partial match does
        // not count.
        fun find(v: View): View? = when {
            !v.isShown -> null
            v is TextView && v.text?.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // a list loaded on the IO dispatcher may show it a little later
        var shown = windows().firstNotNullOfOrNull { find(it) }
        // Allows up to 100 retries of settle(50), each 2 rounds with 50 ms of sleep, so about 5 s
        // pass before the !! below throws.
        repeat(100) { if (shown == null) { settle(50); shown = windows().firstNotNullOfOrNull { find(it) } } }
        var v: View = shown!!
        // Climbs to the nearest clickable or long-clickable ancestor, the view holding the row's
        // listeners, or stops at the top view.
        while (!v.isClickable && !v.isLongClickable && v.parent is View) v = v.parent as View
        return v
    }

    private fun tap(id: String) {
        // Ids are resolved by name, so one helper reaches views of any layout in any window,
        // topmost first. A name found in no window makes firstNotNullOf throw.
        val res = activity.resources.getIdentifier(id, "id", activity.packageName)
        windows().firstNotNullOf { it.findViewById<View>(res) }.performClick()
        settle()
    }

    /** The files the assertions name: songs, documents, the five archives, an APK and an album of two images. */
    private fun device() {
        // Writes a file whose text is its own path unless given one, creating its folders, and
        // returns the File so it can go straight into an archive.
        fun put(path: String, text: String = path) = File(root, path).apply { parentFile!!.mkdirs(); writeText(text) }
        listOf("Music/song1.mp3", "Music/song2.mp3", "Documents/report.pdf", "Documents/plan.docx", "Documents/sheet.xlsx",
            "Documents/slides.pptx", "Documents/Work/notes.txt", "Download/app.apk", "DCIM/Camera/red.png", "DCIM/Camera/blue.png").forEach { put(it) }
        // locked.zip holds inner/a.txt encrypted with AES under a password; folders.zip stores the
        // whole inner folder, so its entry keeps the inner/ prefix.
        val params = ZipParameters().apply { isEncryptFiles = true; encryptionMethod = EncryptionMethod.AES }
        ZipFile(File(root, "Download/locked.zip"), "secret".toCharArray()).addFile(put("Download/inner/a.txt"), params)
        ZipFile(File(root, "Download/folders.zip")).addFolder(File(root, "Download/inner"))
        // bundle.tar holds one entry, b.txt, with the single character b; its size is set before
        // putArchiveEntry because a tar header records it.
        TarArchiveOutputStream(File(root, "Download/bundle.tar").outputStream()).use { tar ->
            tar.putArchiveEntry(TarArchiveEntry("b.txt").apply { size = 1 }); tar.write('b'.code); tar.closeArchiveEntry()
        }
        // pack.7z holds a.txt with one byte, which the 7z extraction test reads back as "a".
        SevenZOutputFile(File(root, "Download/pack.7z")).use { it.putArchiveEntry(it.createArchiveEntry(File(root, "Download/inner/a.txt"), "a.txt")); it.write(byteArrayOf(97)); it.closeArchiveEntry() }
        // With inner gone, a.txt exists only inside the archives.
        File(root, "Download/inner").deleteRecursively()
        // The RAR is copied from a test resource; a missing resource makes !! throw.
        File(root, "Download/old.rar").writeBytes(javaClass.getResourceAsStream("/archives/sample.rar")!!.readBytes())
    }

    private fun <T : Activity> open(cls: Class<T>, key: String): T {
        // a fresh start: no selection left over from another test's screen (AppState lives as long as the process)
        AppState.isAdsEnabled = false; AppState.isSelectionMode = false; AppState.isActionEnabled = false
        // open can run twice in one test, and each time device() writes the same tree again into
        // the same temporary folder.
        root = DeviceHost.install(folder.root)
        device()
        // as home's tiles send it (ActionCallback kind 7)
        val intent = Intent(RuntimeEnvironment.getApplication(), cls).putExtra("key", key).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // setup drives the activity to resumed, and settle lets its first load finish before the
        // test looks.
        activity = Robolectric.buildActivity(cls, intent).setup().get()
        settle()
        return activity as T
    }

    private fun rows(): List<String> = screen()

    /**
     * Reads the application's shadow, which sees starts from any activity, and consumes the
     * intent: each call gives the next start or null.
     */
    private fun started() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun assertOpened(cls: Class<*>, key: String) = started().let {
        // This is one boolean, so a failure doesn't say which part was false. The opener must
        // finish as it opens the next list.
        assertTrue(it.component!!.className == cls.name && it.getStringExtra("key") == key && activity.isFinishing)
    }

    @Test
    fun archivesAreListedFilteredAndOpened() {
        open(AudioCompressAndAPKFilesActivity::class.java, "compress")
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.commonRecyclerView)
        assertEquals(5, list.adapter!!.itemCount) // two zips, tar, 7z, rar
        // A PopupMenu only supplies an empty Menu. onCreateOptionsMenu fills it, and the chosen
        // item goes to onMenuItemSelected as the options panel would send it.
        val menu = android.widget.PopupMenu(activity, null).menu.also { activity.onCreateOptionsMenu(it) }
        activity.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.zip_file)); settle()
        // The zip filter keeps locked.zip and folders.zip, taking five archives down to two.
        assertEquals(2, list.adapter!!.itemCount)
        tap("storageSearch")
        activity.findViewById<androidx.appcompat.widget.SearchView>(R.id.search_view).setQuery("lock", false); settle()
        // Keeping only texts with a dot drops titles and labels and leaves file names; lock
        // matches only locked.zip.
        assertEquals(listOf("locked.zip"), rows().filter { it.contains('.') })
        row("locked.zip").performClick(); settle()
        assertEquals(ReadCompressFilesActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun theArchivesListDeletesTheSelectedArchiveAndItsSearchNoLongerFindsIt() {
        open(AudioCompressAndAPKFilesActivity::class.java, "compress")
        // A long click starts selection with this row. ivDelete asks for confirmation and
        // buttonAllow confirms, with settle(3000) covering the delete and the reload.
        row("locked.zip").performLongClick(); settle()
        tap("ivDelete")
        tap("buttonAllow"); settle(3000)
        assertTrue(!File(root, "Download/locked.zip").exists() && "locked.zip" !in rows())
        tap("storageSearch")
        activity.findViewById<androidx.appcompat.widget.SearchView>(R.id.search_view).setQuery("lock", false); settle()
        // The search must read the list as it stands after the delete.
        assertTrue("locked.zip" !in rows())
    }

    @Test
    fun aTappedSongPlays() {
        open(AudioCompressAndAPKFilesActivity::class.java, "audio")
        assertEquals(2, activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.commonRecyclerView).adapter!!.itemCount)
        // a song replaced by another while the app was away: the list shows the new one
        val instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
        // Pause and resume are called through instrumentation, so the activity's own lifecycle
        // code runs around the rename, as when the user leaves and returns.
        instrumentation.callActivityOnPause(activity)
        File(root, "Music/song2.mp3").renameTo(File(root, "Music/song3.mp3"))
        instrumentation.callActivityOnResume(activity); settle()
        assertTrue("song3.mp3" in rows() && "song2.mp3" !in rows())
        row("song1.mp3").performClick(); settle()
        assertEquals("com.syneza.zip_extractor.ui.activities.audioplayer.AudioPlayerActivity", started().component!!.className)
    }

    @Test
    fun documentsTabsShowTheirOwnTypes() {
        open(DocumentActivity::class.java, "documents")
        // texts also come from pages beside the current one. All and PDF each list report.pdf, so
        // a listing on any other tab would lift the count above 2.
        val tabs = screen()
        // All (pdf, docx, xlsx, pptx, txt), then Word, PDF, Excel, PPT: each page shows its own type
        listOf("plan.docx", "report.pdf", "sheet.xlsx", "slides.pptx").forEach { assertTrue(it, it in tabs) }
        assertEquals(2, tabs.count { it == "report.pdf" })
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) // crumbs measured with real fonts
    fun storageBrowsesIntoFoldersAndBack() {
        open(InternalStorageActivity::class.java, "analyze")
        // The folder is made after the screen loaded, so it shows only if each folder is read when
        // entered.
        File(root, "Documents/Work/2024").mkdirs()
        row("Documents").performClick(); settle()
        assertTrue("Work" in rows() && "report.pdf" in rows())
        row("Work").performClick(); settle()
        row("2024").performClick(); settle()
        // four crumbs are wider than the address row: the current folder's stays in view
        assertTrue(texts(activity.findViewById(R.id.addressStorageText)).any { it.contains("2024") })
        // Three back presses climb from 2024 to Work, then Documents, then the root, where Music
        // is listed.
        repeat(3) { (activity as InternalStorageActivity).onBackPressedDispatcher.onBackPressed(); settle() }
        assertTrue("Music" in rows())
    }

    @Test
    fun storageSearchFiltersTheFolder() {
        open(InternalStorageActivity::class.java, "download")
        tap("storageSearch")
        activity.findViewById<androidx.appcompat.widget.SearchView>(R.id.search_view).setQuery("zip", false); settle()
        // Only the two .zip names pass the dot filter, with folders.zip before locked.zip.
        assertEquals(listOf("folders.zip", "locked.zip"), rows().filter { it.contains('.') })
        // a tapped file loads no folder, so no spinner stays
        row("folders.zip").performClick(); settle()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressbar).visibility)
    }

    @Test
    fun storageListModeShowsOneLineRowsInTheNextFolderAndOnTheNextVisit() {
        open(InternalStorageActivity::class.java, "analyze")
        // List rows show a file count. For Documents, 4 Item counts report.pdf, plan.docx,
        // sheet.xlsx and slides.pptx but not the Work folder; inside Documents, Work shows 1 Item
        // for notes.txt.
        tap("storageGrid")
        assertTrue("4 Item" in rows()) // a list row: Documents' file count under its name
        row("Documents").performClick(); settle()
        assertTrue("1 Item" in rows()) // Work, in the next folder
        // After finish, a fresh open must still show list rows, so the chosen mode outlives the
        // activity.
        activity.finish()
        open(InternalStorageActivity::class.java, "analyze")
        assertTrue("4 Item" in rows())
    }

    @Test
    fun deleteRemovesTheSelectedFile() {
        open(InternalStorageActivity::class.java, "download")
        row("app.apk").performLongClick(); settle()
        tap("ivDelete")
        tap("buttonAllow"); settle(3000)
        assertFalse(File(root, "Download/app.apk").exists())
        // bundle.tar staying listed shows that only the selected file went.
        assertTrue("bundle.tar" in rows() && "app.apk" !in rows())
    }

    @Test
    fun renameKeepsTheExtension() {
        open(InternalStorageActivity::class.java, "download")
        // renamed// becomes renamed and the .tar extension is kept, giving Download/renamed.tar.
        renameFromList("bundle.tar", "renamed//") // the name field drops the characters a name can't hold
        assertTrue(File(root, "Download/renamed.tar").exists())
        assertTrue("renamed.tar" in rows())
    }

    @Test
    fun shareSendsTheSelectedFiles() {
        open(InternalStorageActivity::class.java, "download")
        row("app.apk").performLongClick(); settle()
        tap("ivShare")
        val chooser = started()
        // The share goes through a chooser whose EXTRA_INTENT holds the ACTION_SEND_MULTIPLE
        // intent, even for a single file.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)
    }

    @Test
    fun searchFiltersEveryFileAsTheUserTypes() {
        open(SearchActivity::class.java, "search")
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.itemRecyclerView)
        val all = list.adapter!!.itemCount
        activity.findViewById<androidx.appcompat.widget.SearchView>(R.id.search_view).setQuery("song", false); settle()
        // song narrows the whole-device list to song1.mp3 and song2.mp3.
        assertEquals(2, list.adapter!!.itemCount)
        assertTrue(all > 10)
    }

    @Test
    fun anAlbumTapOpensItsImages() {
        open(com.syneza.zip_extractor.ui.activities.media.ImagesAndVideoActivity::class.java, "image")
        // Camera is the album of DCIM/Camera, holding red.png and blue.png; the lone screen() call
        // only logs.
        row("Albums").performClick(); settle(); screen()
        row("Camera").performClick(); settle()
        val intent = started()
        // Robolectric doesn't launch a started activity itself, so the album screen is built from
        // the intent the tap produced.
        activity = Robolectric.buildActivity(com.syneza.zip_extractor.ui.activities.folderitem.FolderItemActivity::class.java, intent).setup().get()
        settle()
        assertTrue(screen().containsAll(listOf("Camera")))
        assertEquals(2, activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.commonRecyclerView).adapter!!.itemCount)
        tap("changeLayout") // grid to list: the new adapter gets the album's images
        assertEquals(2, activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.commonRecyclerView).adapter!!.itemCount)
    }

    @Test
    fun detailsShowTheSelectedFile() {
        open(AudioCompressAndAPKFilesActivity::class.java, "compress")
        row("locked.zip").performLongClick(); settle()
        tap("ivInfo")
        // Details must name the file and the path of the folder that holds it.
        assertTrue(screen().any { it.contains("locked.zip") } && screen().any { it.contains(File(root, "Download").path) })
    }

    @Test
    fun theOverflowSwitchHidesHiddenFiles() {
        // A dot file and a file in a dot folder add two hidden songs: four are listed at first,
        // and two once hidden files are switched off.
        listOf("Music/.secret.mp3", "Music/.cache/old.mp3").forEach { File(folder.root, it).apply { parentFile!!.mkdirs(); writeText("ID3") } }
        open(AudioCompressAndAPKFilesActivity::class.java, "audio")
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.commonRecyclerView)
        assertEquals(4, list.adapter!!.itemCount)
        // iv_menu opens the overflow, where hidden_switch turns hidden files off and the list
        // reloads.
        tap("iv_menu")
        tap("hidden_switch"); settle(1500)
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun compressWritesAnArchiveAsksForARatingAndOpensTheArchivesList() {
        open(InternalStorageActivity::class.java, "download")
        row("app.apk").performLongClick(); settle()
        tap("ivCompress")
        windows().firstNotNullOf { it.findViewById<EditText>(R.id.etFilename) }.setText("packed")
        tap("switchPasswordProtection") // the password field shows once protection is on
        windows().firstNotNullOf { it.findViewById<EditText>(R.id.etPassoword) }.apply { assertTrue(isShown && isEnabled) }.setText("pw")
        tap("conformCompress"); settle(5000)
        // packed.zip may land in any folder under root; it must be encrypted, since a password was
        // given.
        assertTrue(ZipFile(root.walkTopDown().first { it.name == "packed.zip" }).isEncrypted)
        assertTrue("Rate us" in screen()) // the first operation's rate prompt
        tap("buttonAllow") // the result sheet's Open: the archives list
        assertOpened(AudioCompressAndAPKFilesActivity::class.java, "compress")
    }

    @Test
    fun aTappedApkAsksForTheInstallPermission() {
        open(AudioCompressAndAPKFilesActivity::class.java, "apk")
        row("app.apk").performClick(); settle()
        assertEquals(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, started().action)
    }

    @Test
    fun documentsBottomBarDeletesTheSelectedDocument() {
        open(DocumentActivity::class.java, "documents")
        row("sheet.xlsx").performLongClick(); settle()
        tap("ivDelete")
        tap("buttonAllow"); settle(3000)
        // sheet.xlsx must be gone everywhere under root and from the list.
        assertTrue(root.walkTopDown().none { it.name == "sheet.xlsx" } && "sheet.xlsx" !in rows())
    }

    @Test
    fun documentsRenameShowsTheNewNameAndCompressShowsItsResult() {
        open(DocumentActivity::class.java, "documents")
        // plan.docx renamed to draft keeps .docx, giving Documents/draft.docx.
        renameFromList("plan.docx", "draft")
        assertTrue(File(root, "Documents/draft.docx").exists())
        assertTrue("draft.docx" in rows() && "plan.docx" !in rows())
        row("report.pdf").performLongClick(); settle()
        tap("ivCompress")
        windows().firstNotNullOf { it.findViewById<EditText>(R.id.etFilename) }.setText("docs")
        tap("conformCompress"); settle(5000)
        assertTrue(root.walkTopDown().any { it.name == "docs.zip" })
        assertTrue("Compressed successfully" in screen())
    }

    @Test
    fun documentsSearchFiltersTheTabAndBackLeavesIt() {
        open(DocumentActivity::class.java, "documents")
        row("Word").performClick(); settle()
        tap("ivSearch")
        activity.findViewById<androidx.appcompat.widget.SearchView>(R.id.search_view).setQuery("p", false); settle()
        // The Word tab's fragment sits at index 1, after All at 0.
        val word = (activity as DocumentActivity).adapterPager.fragments[1] as app.documents.ui.DocumentsFragment
        // Every result for p must still be a docx: search filters within the tab and pulls in no
        // other type.
        assertTrue(word.commonAdapter.currentList.isNotEmpty() && word.commonAdapter.currentList.all { (it as file.MDocumentFile).file.extension == "docx" })
        activity.onBackPressed(); settle()
        assertFalse((activity as DocumentActivity).isSearchMode)
        // Back ends search mode and brings the adapter back to all of the tab's items.
        assertEquals(word.items.size, word.commonAdapter.currentList.size)
    }

    @Test
    fun documentsSelectionShowsCheckBoxesSelectsAllClearsAndBackUnchecks() {
        open(DocumentActivity::class.java, "documents")
        // This is the All tab's list; boxes() sees only the rows attached to it at that moment.
        val list = (activity as DocumentActivity).adapterPager.fragments[0].requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        fun boxes() = (0 until list.childCount).map { list.getChildAt(it).findViewById<android.widget.CheckBox>(R.id.checkbox) }
        row("report.pdf").performLongClick(); settle() // the All tab's first row
        assertTrue(boxes().all { it.isShown } && boxes().count { it.isChecked } == 1)
        tap("ivSearch") // select all
        assertTrue(boxes().all { it.isChecked } && "${list.adapter!!.itemCount} Selected" in screen())
        tap("ivSearch") // all were checked: clear
        assertTrue(boxes().none { it.isChecked } && "0 Selected" in screen())
        // The third tap selects all again, so back must both leave selection mode and uncheck
        // every box.
        tap("ivSearch"); activity.onBackPressed(); settle()
        assertTrue(boxes().none { it.isShown || it.isChecked })
    }

    @Test
    fun audioRenameRenamesTheSong() {
        open(AudioCompressAndAPKFilesActivity::class.java, "audio")
        renameFromList("song1.mp3", "tune")
        assertTrue(root.walkTopDown().any { it.name == "tune.mp3" } && "tune.mp3" in rows())
    }

    @Test
    fun searchShowsDetailsCompressesTheSelectionAndOpensTheCompressedList() {
        open(SearchActivity::class.java, "search")
        // apk narrows the results to app.apk; buttonOkay later closes the details sheet before
        // compressing.
        activity.findViewById<androidx.appcompat.widget.SearchView>(R.id.search_view).setQuery("apk", false); settle()
        row("app.apk").performLongClick(); settle()
        tap("ivInfo")
        assertTrue(screen().any { it.contains(File(root, "Download").path) })
        tap("buttonOkay")
        tap("ivCompress")
        windows().firstNotNullOf { it.findViewById<EditText>(R.id.etFilename) }.setText("found")
        tap("conformCompress"); settle(5000)
        assertTrue(root.walkTopDown().any { it.name == "found.zip" })
        tap("buttonAllow") // the result sheet's Open: search closes, the compressed list opens
        assertOpened(AudioCompressAndAPKFilesActivity::class.java, "compress")
    }

    @Test
    fun theDuplicateSheetListsTheSameNamesAndLetsOneGo() {
        // A second report.pdf in Documents/Old makes two files with one name, and selectAllButton
        // selects both.
        File(folder.root, "Documents/Old/report.pdf").apply { parentFile!!.mkdirs(); writeText("old") }
        open(SearchActivity::class.java, "search")
        activity.findViewById<androidx.appcompat.widget.SearchView>(R.id.search_view).setQuery("report", false); settle()
        row("report.pdf").performLongClick(); settle()
        tap("selectAllButton")
        tap("ivCompress")
        windows().firstNotNullOf { it.findViewById<EditText>(R.id.etFilename) }.setText("reports")
        tap("conformCompress")
        // No settle follows conformCompress: the sheet on top must already list report.pdf at
        // least twice.
        assertTrue(texts(windows().first()).count { it == "report.pdf" } >= 2) // the sheet lists each of them
        tap("ivRemove")
        // Once one file is removed, the confirm button must be enabled, and confirming writes
        // reports.zip.
        assertTrue(windows().first().findViewById<View>(R.id.btnConform).isEnabled)
        tap("btnConform"); settle(5000)
        assertTrue(root.walkTopDown().any { it.name == "reports.zip" })
    }

    @Test
    fun storageShowsItsTitleAddressAndDetailsAndHidesHiddenFilesInFolders() {
        File(folder.root, "Documents/.hidden.txt").apply { parentFile!!.mkdirs(); writeText("h") }
        val storage = open(InternalStorageActivity::class.java, "download")
        assertEquals("Download", activity.findViewById<TextView>(R.id.tvStorage).text.toString())
        assertTrue(activity.findViewById<ViewGroup>(R.id.addressStorageText).childCount > 0)
        row("app.apk").performLongClick(); settle()
        tap("ivInfo")
        assertTrue(!activity.isFinishing && screen().any { it.contains(File(root, "Download").path) })
        storage.finish()
        val browser = open(InternalStorageActivity::class.java, "analyze")
        // showHiddenFiles is cleared on the adapter itself, so this checks that its filter applies
        // when a folder opens.
        browser.itemAdapter.showHiddenFiles = false
        row("Documents").performClick(); settle()
        assertTrue("report.pdf" in rows() && ".hidden.txt" !in rows())
    }

    /**
     * Shared by the rename tests: long-press to select, open ivRename, type into tvFileRename and
     * confirm, then wait 3 s for the rename and the reload.
     */
    private fun renameFromList(name: String, newName: String) {
        row(name).performLongClick(); settle()
        tap("ivRename")
        windows().firstNotNullOf { it.findViewById<EditText>(R.id.tvFileRename) }.setText(newName)
        tap("buttonAllow"); settle(3000)
    }

    /** Long-press an archive, Extract, confirm the sheet: the files land under extracted/ and the result sheet shows. */
    private fun extractFromList(name: String) {
        row(name).performLongClick(); settle()
        tap("ivExtract")
        tap("btnConform"); settle(3000)
    }

    @Test
    fun theArchivesListExtractsTheSelectedArchive() {
        open(AudioCompressAndAPKFilesActivity::class.java, "compress")
        extractFromList("folders.zip")
        // folders.zip extracts to extracted/folders and keeps the archive's inner/a.txt path; the
        // content is the original path that put() wrote.
        assertEquals("Download/inner/a.txt", File(root, "acme archiver/extracted/folders/inner/a.txt").readText())
        assertTrue("Extracted successfully" in screen())
    }

    @Test
    fun extractIsNotOfferedForAFolder() {
        File(folder.root, "Download/Saved").mkdirs()
        open(InternalStorageActivity::class.java, "download")
        row("Saved").performLongClick(); settle()
        // Long-pressing a folder must leave the extract action hidden.
        assertEquals(View.GONE, windows().firstNotNullOf { it.findViewById<View>(R.id.ivExtract) }.visibility)
    }

    @Test
    fun theStorageListExtractsTheSelectedArchive() {
        open(InternalStorageActivity::class.java, "download")
        extractFromList("bundle.tar")
        // bundle.tar extracts to extracted/bundle, the name without .tar, and b.txt holds b.
        assertEquals("b", File(root, "acme archiver/extracted/bundle/b.txt").readText())
        assertTrue("Extracted successfully" in screen())
    }

    @Test
    fun searchExtractsTheSelectedArchiveAndOpensTheExtractedList() {
        open(SearchActivity::class.java, "search")
        activity.findViewById<androidx.appcompat.widget.SearchView>(R.id.search_view).setQuery("pack", false); settle()
        extractFromList("pack.7z")
        // pack.7z lands in extracted/pack, and its a.txt holds the byte written in device().
        assertEquals("a", File(root, "acme archiver/extracted/pack/a.txt").readText())
        tap("buttonAllow") // the result sheet's Open: search closes, the extracted list opens
        assertOpened(InternalStorageActivity::class.java, "extract")
    }

    @Test
    fun homeRecentListOpensASongsPlayerOnlyForASong() {
        // the newest files lead the list
        listOf("Music/new.mp3", "Download/new.zip").forEach { File(folder.root, it).apply { parentFile!!.mkdirs(); writeText(it); setLastModified(System.currentTimeMillis() + 60_000) } }
        // An empty key opens home; settle(2000) gives its recent list time to load, with the two
        // future-dated files first.
        open(com.syneza.zip_extractor.ui.activities.main.HomeActivity::class.java, ""); settle(2000)
        row("new.zip").performLongClick(); settle()
        // A long click on the zip must start nothing, while a click on the song opens the player.
        assertEquals(null, started())
        row("new.mp3").performClick(); settle()
        assertEquals("com.syneza.zip_extractor.ui.activities.audioplayer.AudioPlayerActivity", started().component!!.className)
    }
}
