package app.files

import archive.SevenZipArchiveEntry
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.internal.Ref
import timber.log.Timber
import android.content.Context
import vn.dalberen.extract.Archive
import vn.dalberen.extract.ExtractCallback

/**
 * Extracts one 7z, rar or tar entry through the native extractor into a folder of the cache, then copies it into
 * tempFile (through outputStream) and hands that to onFileReady. A failure with the password calls onWrongPassword
 * with it; other failures are reported by text to onMessage, on the main thread (it shows a toast). Returns null: the copy is already made here.
 */
fun extractFileTask(
    context: Context,
    entry: SevenZipArchiveEntry,
    archive: File,
    tempFile: File,
    outputStream: FileOutputStream,
    password: String?,
    onNoMatch: ((String) -> Unit)?,
    onFileReady: (File) -> Unit,
    onMessage: (Any?) -> Unit,
    onWrongPassword: (Any?) -> Any?
): java.io.InputStream? {
    val folder = File(context.cacheDir, "extracted_entry")
    folder.deleteRecursively()
    folder.mkdirs()
    val callback = ExtractProgressCallback(
        password, archive, folder.absolutePath, entry, Ref.BooleanRef(), Ref.BooleanRef(), outputStream,
        tempFile, onFileReady, onNoMatch ?: { m -> runDelayed(0L) { onMessage(m) } }, Ref.BooleanRef(), { onWrongPassword(it) }
    )
    Archive().extractArchive(archive.absolutePath, folder.absolutePath, entry.path, callback)
    return null
}

/**
 * Extraction callback that copies the extracted entry into [outputFile] and reports the outcome.
 */
class ExtractProgressCallback(
    private val password: String?,
    private val sourceFile: File,
    private val destinationPath: String,
    private val extractOptions: SevenZipArchiveEntry,
    private val doneFlag: Ref.BooleanRef,
    private val matchedFlag: Ref.BooleanRef,
    private val outputStream: FileOutputStream,
    private val outputFile: File,
    private val onFileReady: (File) -> Unit,
    private val onNoMatch: ((String) -> Unit)?,
    private val errorFlag: Ref.BooleanRef,
    private val onError: (String?) -> Unit
) : ExtractCallback {

    /**
     * Copies source into outputStream and closes both streams. On success it calls callback with
     * targetFile and then sets doneFlag. On an IOException it logs and reports the message to onNoMatch,
     * so doneFlag stays false and callback is never called.
     */
    fun extractFile(
        source: File,
        outputStream: FileOutputStream,
        targetFile: File,
        callback: (File) -> Unit
    ) {
        try {
            FileInputStream(source).use { fis ->
                outputStream.use { fos ->
                    val buffer = ByteArray(9024)
                    var bytesRead: Int
                    while (fis.read(buffer).also { bytesRead = it } != -1) {
                        fos.write(buffer, 0, bytesRead)
                    }
                }
            }
            callback.invoke(targetFile)
            doneFlag.element = true
        } catch (e: IOException) {
            Timber.tag("TEST_TAG").e(e.message)
            onNoMatch?.invoke(e.message ?: "Extraction failed")
        }
    }

    override fun setTotal(total: Long): Long {
        // The total is ignored and the method always returns 0.
        return 0L
    }

    override fun setCompleted(complete: Long): Long {
        Timber.tag("TEST_TAG").d("Completed: $complete of ${sourceFile.length()}")
        return complete
    }

    /**
     * A resultEnum of 0 is taken as success. Any other value reports a failure, but only once.
     */
    override fun setOperationResult(resultEnum: Int, size: Long, encrypted: Boolean): Long {
        if (resultEnum == 0) {
            val extractedDir = File(destinationPath)
            Timber.tag("TEST_TAG").d("Extracted path: ${extractedDir.absolutePath}")

            if (extractedDir.exists()) {
                Timber.tag("TEST_TAG").d("Directory: ${extractedDir.isDirectory}, file: ${extractedDir.isFile}")
                if (extractedDir.isDirectory) {
                    Timber.tag("TEST_TAG").e("Extracted path is a directory")
                    Timber.tag("TEST_TAG").d("Entries: ${extractedDir.listFiles()?.size}")

                    val entryPath = extractOptions.path
                    val returnedFile = findFileByName(
                        extractedDir,
                        entryPath.substringAfterLast("/", entryPath)
                    )

                    // doneFlag stops a second copy, since the first copy has already closed
                    // outputStream.
                    if (returnedFile != null && returnedFile.isFile && !doneFlag.element) {
                        Timber.tag("TEST_TAG").d("Matched file: ${returnedFile.name}")
                        matchedFlag.element = true
                        extractFile(returnedFile, outputStream, outputFile, onFileReady)
                        return 0L
                    }

                    Timber.tag("TEST_TAG").e("No matching file found")
                    if (onNoMatch != null) {
                        onNoMatch.invoke("No matching file found inside the directory")
                    }
                } else if (extractedDir.isFile) {
                    extractFile(extractedDir, outputStream, outputFile, onFileReady)
                    return 0L
                }
            } else {
                Timber.tag("TEST_TAG").e("Extracted path does not exist")
            }
        } else if (!errorFlag.element) {
            // 9 is the extractor's wrong-password result; the third argument is isDir, not encryption.
            if (resultEnum == 9) {
                onError.invoke(password)
            } else {
                onNoMatch?.invoke("Extraction failed")
            }
            errorFlag.element = true
        }
        return 0L
    }

    override fun setCurrentFilePath(filename: String, size: Long): Long {
        Timber.tag("TEST_TAG").d("Current file: $filename")
        return 0L
    }

    override fun addErrorMessage(message: String): Unit {
        Timber.tag("TEST_TAG").d("Extraction error: $message")
    }

    /**
     * Always reports that a password is set, even though password may be null.
     */
    override fun guiIsPasswordSet(): Boolean {
        return true
    }

    override fun guiGetPassword(): String? {
        return password
    }

    /**
     * Ignores its argument and returns the constructor's password.
     */
    override fun cryptoGetTextPassword(password: String?): String? {
        return this.password
    }
}
