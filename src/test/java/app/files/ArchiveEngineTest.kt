/*
 * Robolectric tests that build archives in four formats, using zip4j, Commons Compress and a
 * bundled rar resource. Each archive is run through ArchiveExtractor's folder tree and through
 * ExtractEngine's extraction, and then ZipCompressor's output is read back too. Two small callback
 * classes record what the engines report. Extracting supplies a fixed password and collects
 * per-entry result codes and error messages. Compressing keeps the file count and the final
 * result. The helpers write docs/note.txt and top.txt with text naming the format, and the same
 * two entries are expected from the rar resource.
 */
package app.files

import app.compress.CompressLevel
import app.compress.SmartCompressData
import app.compress.SmartCompressType
import app.compress.ZipCompressor
import archive.ArchiveDirectory
import archive.ArchiveItem
import extract.ExtractEngine
import java.io.File
import kotlinx.coroutines.runBlocking
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import vn.dalberen.compress.ZipCallback
import vn.dalberen.extract.ExtractCallback

/** The archive engine: listing into the folder tree, extracting and creating, through the native stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ArchiveEngineTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * A null password makes guiIsPasswordSet false. Every code passed to setOperationResult is
     * collected, and the tests treat all zeros as success.
     */
    private class Extracting(val password: String?) : ExtractCallback {
        val errors = mutableListOf<String>()
        val results = mutableListOf<Int>()
        override fun setTotal(total: Long) = 0L
        override fun setCompleted(completed: Long) = completed
        override fun setCurrentFilePath(filePath: String, size: Long) = 0L
        override fun setOperationResult(result: Int, size: Long, isDir: Boolean): Long { results += result; return 0L }
        override fun cryptoGetTextPassword(i: String) = password
        override fun addErrorMessage(e: String) { errors += e }
        override fun guiIsPasswordSet() = password != null
        override fun guiGetPassword() = password
    }

    /**
     * files comes from setNumFiles and done from setOperationResult. The compression test expects
     * these two values to match.
     */
    private class Compressing : ZipCallback {
        var files = 0L
        var done = 0L
        val errors = mutableListOf<String>()
        override fun scanProgress(numFiles: Long, numBytes: Long, fileName: String?) = 0L
        override fun startArchive(name: String, updating: Boolean) = 0L
        override fun setNumFiles(numFiles: Long): Long { files = numFiles; return 0L }
        override fun setTotal(total: Long) = 0L
        override fun checkBreak() = 0L
        override fun openCheckBreak() = 0L
        override fun setCompleted(completed: Long) = completed
        override fun openSetCompleted(numFiles: Long, numBytes: Long) = 0L
        override fun setOperationResult(result: Long): Long { done = result; return result }
        /**
         * The message is nullable here, so a null is recorded as the text "null" instead of
         * failing.
         */
        override fun addErrorMessage(message: String?) { errors += message.toString() }
        override fun setRatioInfo(inSize: Long, outSize: Long) = 0L
        override fun getStream(name: String, isAnti: Boolean) = 0L
    }

    /**
     * Each entry is built from a temporary file so that createArchiveEntry takes its size from it.
     * docs/note.txt is written before top.txt.
     */
    private fun sevenZ(file: File) = file.also {
        SevenZOutputFile(it).use { out ->
            for ((name, text) in listOf("docs/note.txt" to "hello from 7z\n", "top.txt" to "top level\n")) {
                val source = tmp.newFile().apply { writeText(text) }
                out.putArchiveEntry(out.createArchiveEntry(source, name))
                out.write(source.readBytes())
                out.closeArchiveEntry()
            }
        }
    }

    private fun tar(file: File) = file.also {
        TarArchiveOutputStream(it.outputStream()).use { out ->
            for ((name, text) in listOf("docs/note.txt" to "hello from tar\n", "top.txt" to "top level\n")) {
                val source = tmp.newFile().apply { writeText(text) }
                out.putArchiveEntry(out.createArchiveEntry(source, name))
                out.write(source.readBytes())
                out.closeArchiveEntry()
            }
        }
    }

    private fun zip(file: File) = file.also {
        // The file is deleted first so that ZipFile starts a new archive rather than opening the
        // empty file that tmp.newFile made.
        val zip = ZipFile(it.apply { delete() })
        for ((name, text) in listOf("docs/note.txt" to "hello from zip\n", "top.txt" to "top level\n")) {
            // addStream names each entry directly through fileNameInZip, so no source files are
            // needed.
            zip.addStream(text.byteInputStream(), ZipParameters().apply { fileNameInZip = name })
        }
    }

    /**
     * The !! fails the test at once if the bundled sample.rar resource is absent.
     */
    private fun rar(file: File) = file.also { it.writeBytes(javaClass.getResourceAsStream("/archives/sample.rar")!!.readBytes()) }

    @Test
    fun listsZip7zTarAndRarIntoFoldersAndExtractsThem() {
        for ((archive, format) in listOf(sevenZ(tmp.newFile("a.7z")) to "7z", tar(tmp.newFile("a.tar")) to "tar",
                rar(tmp.newFile("a.rar")) to "rar", zip(tmp.newFile("a.zip")) to "zip")) {
            val extractor = ArchiveExtractor(archive)
            // extractArchive suspends and must finish before getEntries is read, so it runs under
            // runBlocking.
            runBlocking { extractor.extractArchive() }
            val entries = extractor.getEntries()
            assertEquals(format, listOf("top.txt", "docs"), entries.map { it.name })
            val docs = entries[1] as ArchiveDirectory
            assertEquals(format, "docs/note.txt", docs.items.single().entry.path)
            // The size is the text's length. For example, "hello from 7z\n" is 14 characters and
            // the tar version is 15.
            assertEquals(format, "hello from $format\n".length.toLong(), (docs.items.single() as ArchiveItem).size)

            val out = tmp.newFolder()
            val callback = Extracting(null)
            // A status of 0 means success. The third argument is null and no password is set.
            assertEquals(format, 0, ExtractEngine.extractFile(archive.path, out.path, null, callback))
            assertEquals(format, "hello from $format\n", File(out, "docs/note.txt").readText())
            assertEquals(format, "top level\n", File(out, "top.txt").readText())
            assertTrue(format, callback.errors.isEmpty() && callback.results.all { it == 0 })
        }
    }

    @Test
    fun compresses7zAndTarThatTheExtractorReadsBack() {
        val selection = tmp.newFolder("photos")
        File(selection, "trip").mkdirs()
        File(selection, "trip/a.txt").writeText("a".repeat(5000))
        File(selection, "b.txt").writeText("bee")
        // walk includes photos itself and photos/trip, so folders are handed to the compressor
        // along with the files.
        val paths = selection.walk().map { it.path }.toList()
        for ((type, name) in listOf(SmartCompressType.SEVEN_ZIP to "out.7z", SmartCompressType.TAR to "out.tar")) {
            val output = File(tmp.root, name)
            val callback = Compressing()
            // An empty password gives an unencrypted archive.
            val status = ZipCompressor.zipFile(SmartCompressData(type, paths, "", output.path, CompressLevel.NORMAL), callback)
            assertEquals(name, 0, status)
            assertEquals(name, callback.files, callback.done)

            val listed = ExtractEngine.getListFileInArchive(output.path, "").list
            // A set is compared because the listing's order is not asserted. Every path starts
            // with photos, the selected folder's own name.
            assertEquals(name, setOf("photos", "photos/trip", "photos/trip/a.txt", "photos/b.txt"), listed.map { it.itemPath }.toSet())
            val back = tmp.newFolder()
            assertEquals(name, 0, ExtractEngine.extractFile(output.path, back.path, null, Extracting(null)))
            assertEquals(name, "a".repeat(5000), File(back, "photos/trip/a.txt").readText())
            assertEquals(name, "bee", File(back, "photos/b.txt").readText())
        }
    }

    @Test
    fun passwordArchivesAskForThePasswordAndReportAWrongOne() {
        val source = tmp.newFile("secret.txt").apply { writeText("secret") }
        // The app's "rar" is a zip under a .rar name; its 7z comes from ZipCompressor.
        val zipAsRar = File(tmp.root, "locked.rar")
        // zip4j writes an AES-encrypted zip under a .rar name, and the engine must open it by its
        // content.
        ZipFile(zipAsRar, "right".toCharArray()).addFile(source, ZipParameters().apply {
            isEncryptFiles = true
            encryptionMethod = EncryptionMethod.AES
        })
        val sevenZ = File(tmp.root, "locked.7z")
        val data = SmartCompressData(SmartCompressType.SEVEN_ZIP, listOf(source.path), "right", sevenZ.path, CompressLevel.FAST)
        assertEquals(0, ZipCompressor.zipFile(data, Compressing()))

        for (archive in listOf(zipAsRar, sevenZ)) {
            // Listing with an empty password still succeeds, and it reports that a password is
            // needed.
            assertTrue(archive.name, ExtractEngine.getListFileInArchive(archive.path, "").passwordRequired)
            val wrong = Extracting("wrong")
            // A wrong password makes extractFile return 1, with exactly one "Wrong Password"
            // message and a single result code of 9.
            assertEquals(archive.name, 1, ExtractEngine.extractFile(archive.path, tmp.newFolder().path, null, wrong))
            assertEquals(archive.name, listOf("Wrong Password"), wrong.errors)
            assertEquals(archive.name, listOf(9), wrong.results)

            val out = tmp.newFolder()
            // The right password on the same archive returns 0 and restores the original text.
            assertEquals(archive.name, 0, ExtractEngine.extractFile(archive.path, out.path, null, Extracting("right")))
            assertEquals(archive.name, "secret", File(out, "secret.txt").readText())
        }
    }
}
