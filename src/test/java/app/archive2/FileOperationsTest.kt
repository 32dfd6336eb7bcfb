/*
 * Robolectric tests for the file view model's flows and for a few list helpers. Each flow is
 * collected to a list, so a test sees every emitted state in order: DeleteLoading first, then a
 * SuccessResult or ErrorResult. The view model is built over FileActions with the application
 * context and a PreferenceReader. All test files go under an ops folder in the app's files
 * directory.
 */
package app.archive2

import app.archive.FileActions
import app.archive.model.ArchiveType
import app.archive.PreferenceReader
import app.files.getDuplicateItems
import app.files.getWorkDirectory
import app.files.hasHiddenSegment
import app.files.isWhatsAppSentMedia
import app.media.events.DeleteLoading
import app.media.events.ErrorResult
import app.media.events.SuccessResult
import app.model.FileModel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.DeviceHost
import java.io.File
import net.lingala.zip4j.ZipFile

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FileOperationsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val viewModel = FileViewModel(ArchiveOperationHolder(FileActions(context, PreferenceReader(context))))
    private val dir = File(context.filesDir, "ops").apply { mkdirs() }

    /**
     * Each file's text is its own name, so every file made here is non-empty.
     */
    private fun file(name: String) = File(dir, name).apply { writeText(name) }

    @Test
    fun renameKeepsTheExtensionAndRefusesAnExistingName() = runBlocking {
        val report = file("a.txt")
        // The new name " report " is trimmed and the old .txt extension is kept, so a.txt becomes
        // report.txt.
        val renamed = viewModel.renameFile(report, " report ").toList()
        assertEquals(listOf(DeleteLoading, SuccessResult(File(dir, "report.txt"))), renamed)
        assertTrue(File(dir, "report.txt").exists())
        assertFalse(report.exists())

        file("b.txt")
        // Renaming to "b" would give b.txt, which already exists. The flow ends in
        // ErrorResult("same") and report.txt is left in place.
        val refused = viewModel.renameFile(File(dir, "report.txt"), "b").toList()
        assertEquals(listOf(DeleteLoading, ErrorResult("same")), refused)
        assertTrue(File(dir, "report.txt").exists())

        val plain = file("README") // no extension: no dot is added
        assertEquals(SuccessResult(File(dir, "notes")), viewModel.renameFile(plain, "notes").toList().last())
    }

    @Test
    fun extractLeavesAFolderOfTheSameNameAsItWas() = runBlocking {
        DeviceHost.install(File(context.filesDir, "device")) // the storage that extraction checks for space
        // The archive holds a single entry, in.txt.
        val zip = File(dir, "x.zip").also { ZipFile(it).addFile(file("in.txt")) }
        // A file already sits inside the target folder "secret" under the work directory.
        // Extraction there must end in an error and leave that file untouched.
        val kept = File(getWorkDirectory(false), "secret/keep.txt").apply { parentFile!!.mkdirs(); writeText("keep") }
        val result = viewModel.extractFile(zip, ExtractFileData("secret", ArchiveType.ZIP, false, "")).toList()
        assertTrue(result.last() is ErrorResult)
        assertTrue(kept.exists())
    }

    @Test
    fun deleteRemovesFilesAndFolders() = runBlocking {
        val single = file("c.txt")
        val folder = File(dir, "folder").apply { mkdirs() }
        File(folder, "inner.txt").writeText("x")
        // One plain file and one folder with content are deleted in a single call, and both must
        // be gone afterwards.
        val result = viewModel.deleteFiles(listOf(single, folder)).toList()
        assertEquals(DeleteLoading, result.first())
        assertTrue(result.last() is SuccessResult)
        assertFalse(single.exists())
        assertFalse(folder.exists())
    }

    @Test
    fun shareRefusesMoreThanAHundredFiles() = runBlocking {
        // 101 files is one over the limit, so the flow fails before any share is attempted.
        val files = (1..101).map { file("s$it.txt") }
        val result = viewModel.shareFiles(context, files).toList()
        assertEquals(listOf(DeleteLoading, ErrorResult("Limit for sharing files is 100")), result)
    }

    @Test
    fun listsLeaveOutHiddenPathsAndSentWhatsAppMedia() {
        // A path segment that starts with a dot marks the whole path as hidden.
        assertTrue("/storage/emulated/0/.thumbs/a.jpg".hasHiddenSegment())
        assertFalse("/storage/emulated/0/DCIM/a.jpg".hasHiddenSegment())
        assertTrue("/storage/emulated/0/WhatsApp/Media/WhatsApp Images/Sent/b.jpg".isWhatsAppSentMedia())
        assertFalse("/storage/emulated/0/WhatsApp/Media/WhatsApp Images/b.jpg".isWhatsAppSentMedia())
    }

    @Test
    fun duplicatesAreEveryFileSharingANameWithAnother() {
        val one = FileModel("/x/a.txt", "a.txt", File("/x/a.txt"))
        val two = FileModel("/y/a.txt", "a.txt", File("/y/a.txt"))
        val three = FileModel("/y/b.txt", "b.txt", File("/y/b.txt"))
        // Both a.txt entries are kept in their input order and b.txt is dropped, since no other
        // file shares its name.
        assertEquals(listOf(one, two), listOf(one, three, two).getDuplicateItems())
    }
}
