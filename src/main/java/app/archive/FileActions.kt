/*
 * Creates, extracts, deletes, renames and shares files, working on plain java.io files and, below
 * Android R on removable storage, on Storage Access Framework documents reached through a tree URI
 * read from preferences. Zip archives are written directly with zip4j, other formats go through
 * ZipCompressor, and extraction is handed to ExtractEngine; the callback objects for both receive
 * this instance. After creating, deleting or renaming, paths are passed to scanMediaFiles so
 * MediaScannerConnection rescans them. SAF operations first resolve an absolute path to a
 * DocumentFile by walking the stored tree from the SD card root.
 */
package app.archive

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import android.util.Log
import androidx.core.content.FileProvider
import app.files.getWorkDirectory
import app.files.isOnRemovableStorage
import kotlinx.coroutines.delay
import androidx.documentfile.provider.DocumentFile
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.exception.ZipException
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Ref
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.AesKeyStrength
import net.lingala.zip4j.model.enums.AesVersion
import net.lingala.zip4j.model.enums.CompressionLevel
import net.lingala.zip4j.model.enums.CompressionMethod
import net.lingala.zip4j.model.enums.EncryptionMethod
import timber.log.Timber
import app.compress.CompressTypes
import app.compress.SmartCompressData
import app.compress.SmartCompressType
import app.compress.ZipCompressor
import exceptions.TaggedException
import app.archive2.CompressFileData
import app.archive2.ErrorCaptureLambda
import app.archive2.ExtractFileData
import extract.ExtractEngine
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/**
 * The context supplies strings, storage directories and media scanning; dataStoreRepository is
 * read only for the SAF tree URI under the key "sdCardUriKey".
 */
class FileActions(val context: Context, private val dataStoreRepository: PreferenceReader) {

    @JvmField
    var retryCount = 0

    @Throws(ZipException::class)
    fun createZipArchive(
        files: List<File>,
        data: CompressFileData,
        extension: String
    ): File {
        val workDir = getWorkDirectory(true)
        val outZip = File(workDir, "${data.name}.$extension")
        val outPath = outZip.absolutePath
        // The AES strength and version take effect only once encryption is switched on by the
        // password lines at the end of this block.
        val options = ZipParameters().apply {
            compressionMethod = CompressionMethod.DEFLATE
            compressionLevel = CompressionLevel.NORMAL
            isEncryptFiles = false
            encryptionMethod = EncryptionMethod.NONE
            isReadHiddenFiles = true
            aesKeyStrength = AesKeyStrength.KEY_STRENGTH_256
            aesVersion = AesVersion.TWO
            isIncludeRootFolder = true
            lastModifiedFileTime = 0L
            entrySize = -1L
            isWriteExtendedLocalFileHeader = true
            isOverrideExistingFilesInZip = true
            symbolicLinkAction = ZipParameters.SymbolicLinkAction.INCLUDE_LINKED_FILE_ONLY
            // These lines run after the defaults above and override them: encryptFiles is on only for a
            // non-empty password, while any non-null password switches encryptionMethod to AES.
            isEncryptFiles = !data.password.isNullOrEmpty()
            if (data.password != null) encryptionMethod = EncryptionMethod.AES

        }

        Timber.tag("ARCHIVE_DEBUG")
        Timber.d("ARCHIVE_DEBUG")


        // Paths that are neither a file nor a directory, such as missing ones, fall out of both
        // filters without an error.
        val fileList = files.filter { it.isFile }
        val folderList = files.filter { it.isDirectory }

        if (fileList.isEmpty() && folderList.isEmpty()) {
            throw  IllegalArgumentException(  context.getString(R.string.no_files_or_folders_to_compress))

        } else {
            try {

                // The branch tests only for null. An empty password therefore still opens the
                // ZipFile with a zero-length char array, even though the options above leave
                // encryption off.
                val zip = if (data.password != null) {
                    ZipFile(File(outPath), data.password.toCharArray())

                } else {
                    ZipFile(File(outPath), null)

                }


                // Each folder gets its own addFolder call. Because isIncludeRootFolder is set, its
                // entries are stored under the folder's own name rather than at the archive root.
                if (folderList.isNotEmpty()) {
                    folderList.forEach { folder ->
                        zip.addFolder(folder, options)
                    }
                }

                if (fileList.isNotEmpty()) {
                    zip.addFiles(fileList, options)
                }

                // The completion callback is empty, so the method returns without waiting for the
                // scan to finish.
                scanMediaFiles(context, arrayOf(outPath), onScanCompleted = {})
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
            return File(outPath)

        }
    }


    /**
     * Flattens the inputs into one path list and passes it to ZipCompressor at the level from
     * CompressTypes.toCompressLevel(5). Completion and errors are reported through
     * ZipProgressCallback, which receives the output path and the caller's lambda.
     */
    fun compressArchive(
        files: List<File>,
        data: CompressFileData,
        type: SmartCompressType,
        result: ErrorCaptureLambda
    ) {
        // This LongRef is passed to ZipProgressCallback, and nothing else in this method reads it.
        val progressState = Ref.LongRef()
         val workDir = getWorkDirectory(true)
        var outputFileName : String? = null
        // Only 7z and TAR set a destination; any other type passes an empty output path to the compressor.
        when(type){
            // For example, the name "photos" becomes the absolute path of photos.7z inside the
            // writable work directory.
            SmartCompressType.SEVEN_ZIP -> { outputFileName= "${data.name}.7z"
                outputFileName = File(workDir, outputFileName).absolutePath

            }
             SmartCompressType.TAR -> { outputFileName= "${data.name}.tar"
                outputFileName = File(workDir, outputFileName).absolutePath

            }
            else -> {

            }
        }


        Timber.tag("ARCHIVE_DEBUG")
        Timber.d("ARCHIVE_DEBUG")


        // walk() yields a directory first and then every descendant top-down. Inputs a.txt and
        // folder d containing b.txt therefore give [a.txt, d, d/b.txt], with directory paths
        // included.
        val allFilesList = mutableListOf<String>()
        try {
            files.forEach { file ->
                if (file.isFile) {
                    allFilesList.add(file.path)
                } else if (file.isDirectory) {
                    for (f in file.walk()) {
                        allFilesList.add(f.path)
                    }
                }
            }
            val options = SmartCompressData(
                compressType = type,
                listPath = allFilesList,
                password = data.password,
                outputPath = outputFileName.orEmpty(),
                compressLevel = CompressTypes.toCompressLevel(5)
            )

            ZipCompressor.zipFile(
                options,
                ZipProgressCallback(progressState, this, outputFileName.orEmpty(), result)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }

    }

    /**
     * Despite its name, this deletes every given file and then rescans the deleted paths. From
     * Android R on, every file is deleted directly. Below R, only files that isOnRemovableStorage
     * reports as removable go through SAF. It returns true only if every deletion in both groups
     * succeeded.
     */
    suspend fun classifyFilesForScan(filesToDelete: List<File>): Boolean {
        var deleteSuccessful = true
        val filesToScan = mutableListOf<String>()

         val filesToDeleteSaf = ArrayList<File>()
        val filesToDeleteNormal = mutableListOf<File>()

        filesToDelete.forEach { file ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R  ||   !context.isOnRemovableStorage(Uri.fromFile(file))
            ) {

                filesToDeleteNormal.add(file)
            }else{

                filesToDeleteSaf.add(file)

            }

        }

         // deleteSuccessful is still true at this point, so the && never skips the SAF deletion.
         if (filesToDeleteSaf.isNotEmpty()) {
            // SAF deletions and direct deletions below both feed the return value.
            deleteSuccessful = deleteSuccessful && deleteFilesViaSaf(filesToDeleteSaf)
         }

        // deleteFileAndScan already scans each entry it removes, so paths deleted successfully
        // here are scanned once more below.
        if (filesToDeleteNormal.isNotEmpty()) {
            // Every file is tried; the result holds only if each deletion succeeded
            deleteSuccessful = filesToDeleteNormal.count { file ->
                deleteFileAndScan(file)
            } == filesToDeleteNormal.size && deleteSuccessful
        }

        // The batch scan runs only when everything succeeded. After a partial failure, files that
        // SAF did remove are not rescanned here.
        if (deleteSuccessful) {
            filesToScan.addAll(filesToDeleteSaf.map { it.absolutePath })
            filesToScan.addAll(filesToDeleteNormal.map { it.absolutePath })

            scanMediaFiles(context, filesToScan.toTypedArray()) {


            }

        }
        return deleteSuccessful;
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty directory. Their results
     * are ignored, so if any child survives, the directory's own delete fails and false is
     * returned. Each removed entry is scanned on its own.
     */
    fun deleteFileAndScan(file: File): Boolean {
        if (file.isDirectory) {
            file.listFiles()?.forEach { deleteFileAndScan(it) }
        }
        val deleted = file.delete()
        if (deleted) {
            scanMediaFiles(context, arrayOf(file.absolutePath)) { }
        }
        return deleted
    }

    /**
     * Returns false when the path cannot be resolved to a document or when anything throws.
     * Otherwise it returns the result of deleting the whole document tree.
     */
    suspend fun deleteFileViaSaf(file: File): Boolean {
        try {
            val filePath = file.absolutePath
             val documentFile = findDocumentFile(filePath)
            return if (documentFile != null) {
                deleteDocumentTree(documentFile)
             } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Each file is attempted even after an earlier one fails. One failure is enough to make the
     * result false.
     */
    suspend fun deleteFilesViaSaf(files: ArrayList<File>): Boolean {
        var success = true
        files.forEach { file ->
            val deleted = deleteFileViaSaf(file)
            if (!deleted) {

                success = false
            }
        }
        return success
    }

    /**
     * Strips the SD card root from the path and follows the remaining segments by exact name from
     * the stored tree root. Example: with root /storage/SD, /storage/SD/Music/a.mp3 gives Music
     * then a.mp3. A missing segment makes find return null, and the loop then stops. A path equal
     * to the root returns the tree root itself. Exceptions yield null.
     */
    suspend fun findDocumentFile(path: String): DocumentFile? {
        try {
            val sdCardUriPath = Uri.parse(dataStoreRepository.readString("sdCardUriKey")).toString()
            val realPath = getSdCardPath()
            val sdCardUri = Uri.parse(sdCardUriPath)
            var documentFile: DocumentFile? = DocumentFile.fromTreeUri(
                context,
                sdCardUri
            )
            // If the SD root is empty, only the leading slash is removed, so every segment of the
            // absolute path must then exist under the tree root. A path shorter than the root
            // throws and ends in null.
            val relativePath = path.substring(realPath.length).removePrefix("/")
            val segments = relativePath.split("/").filter { it.isNotEmpty() }
            for (segment in segments) {
                if (documentFile == null) break
                // Each level costs one listFiles query, and the first child whose name matches is
                // taken.
                documentFile = documentFile.listFiles().find {
                    segment == it.name
                }
            }
            return documentFile
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


    /**
     * The second entry of getExternalFilesDirs belongs to a secondary volume, and the part before
     * "/Android" is that volume's root. For example, /storage/1A2B-3C4D/Android/data/x/files gives
     * /storage/1A2B-3C4D. It returns "" when there is only one volume or when anything throws,
     * including a null entry for an unavailable volume.
     */
    fun getSdCardPath(): String {
        return try {
            val allExtDir = context.getExternalFilesDirs(null)
            if (allExtDir.size > 1) {
                val file = allExtDir[1]
                file.path.split("/Android")[0]
            } else {
                ""
            }
        } catch (e: Exception) {
            ""
        }
    }


    @Throws(Exception::class)
    suspend fun renameFile(oldFile: File, newName: String, onRenameSuccess: (File) -> Unit): Boolean {
        return try {
            if (!oldFile.exists()) return false

             val fileExtension = if (oldFile.isFile) {
                oldFile.extension.trim().let { if (it.isEmpty()) "" else ".$it" }
            } else {
                ""
            }
            val renamedFileName = "${newName.trim()}$fileExtension"

            val newFile = File(oldFile.parentFile, renamedFileName)
            if (newFile.exists()) throw Exception("same")
            val isSuccessful = oldFile.renameTo(newFile)
            if (isSuccessful) {
                 scanMediaFiles(context, arrayOf(newFile.absolutePath, oldFile.absolutePath))   {
                  }
                // Suspends the caller for two seconds after a successful rename; the scan's
                // completion itself is not awaited.
                delay(2000L)
            }
            onRenameSuccess.invoke(File(newFile.path))
            isSuccessful
        } catch (e: IOException) {
             false
        }
    }

    /**
     * The SAF counterpart of renameFile. It fails with false if the document cannot be found or if
     * a sibling already has the target name. Example: notes.txt renamed to "plan" becomes the mark
     * followed by plan.txt. trim does not remove the mark, because it is not whitespace, so spaces
     * at the start of newName survive.
     */
    suspend fun renameDocumentFile(documentFile: File, newName: String, onRenameSuccess: (File) -> Unit): Boolean {
        try {
             val path = documentFile.path
            val safDocument = findDocumentFile(path) ?: return false
            // The new name is prefixed with a left-to-right mark
            val realName = "\u200E" + newName

            val renamedFileName =
                if (documentFile.isFile) {
                    documentFile.extension.trim().let { extension ->
                        if (extension.isEmpty()) realName.trim() else "${realName.trim()}.$extension"
                    }
                } else {
                    realName.trim()
                }
            // When the document has no parent, as at the tree root, this lookup is null and the
            // rename goes ahead.
            val fileInRoot = safDocument.parentFile?.listFiles()?.find {
                renamedFileName == it.name
            }
            if (fileInRoot == null) {
                 // renameTo updates the document's URI, so the name read below is the renamed
                 // document's rather than the old one.
                 val isRenamed = try {
                    safDocument.renameTo(renamedFileName)
                } catch (e: Exception) {
                    false
                }
                val absolutePath = documentFile.absolutePath
                val parentPath = absolutePath.substring(0, absolutePath.lastIndexOf("/"))
                val newName = safDocument.name ?: renamedFileName
                 // This runs whether or not the rename succeeded. The reported File combines the
                 // original parent directory with the name the document now gives.
                 onRenameSuccess.invoke(File(parentPath, newName))
                 delay(1000L)
                return isRenamed
            }
             return false
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Passes the archive's absolute path and optional password to ExtractEngine. Results go to
     * ExtractCallbackImpl, which gets the target directory, the caller's callback, this instance
     * and the extraction data.
     */
    fun extractArchive(file: File, extractFileData: ExtractFileData, callback: ErrorCaptureLambda) {
        Timber.tag("UNCOMPRESS_DEBUG")
        Timber.d("UNCOMPRESS_DEBUG")
        val workDir = getWorkDirectory(false)
        val outZip = File(workDir, extractFileData.name)
        val outPath = outZip.absolutePath
        // Output goes to a directory named after extractFileData.name inside the work directory.
        // An exception from the engine is printed and its message reported to the callback.
        if (!outZip.exists()) {
            // The result of mkdirs is ignored. An existing directory is reused, so new output
            // lands beside whatever it already holds.
            outZip.mkdirs()
        }

        try {

            ExtractEngine.extractFile(
                file.absolutePath,
                outPath,
                extractFileData.password,
                ExtractCallbackImpl(outZip, callback, this, extractFileData, outPath)
            )


        } catch (e: Exception) {
            e.printStackTrace()
            callback.invoke(e.message)
         }

    }

    companion object {

        /**
         * Deletes children before parents, ignores every result and does no media scanning.
         */
        @JvmStatic
        fun deleteRecursively(file: File) {
            if (file.isDirectory) {
                file.listFiles()?.forEach { deleteRecursively(it) }
            }
            file.delete()
        }

        /**
         * Depth-first: every child is attempted even after one fails. A failed child leaves the
         * directory itself undeleted and returns false. An exception from delete becomes false.
         */
        fun deleteDocumentTree(documentFile: DocumentFile): Boolean {
            if (documentFile.isDirectory) {
                val files: Array<out DocumentFile> = documentFile.listFiles()
                var allDeleted = true
                for (file in files) {
                    val deleted = deleteDocumentTree(file)
                    allDeleted = allDeleted && deleted
                }
                if (!allDeleted) {
                    return false
                }
            }
            return try {
                 val deleted = documentFile.delete()
                 deleted
            } catch (e: Exception) {
                 false
            }
        }


        /**
         * Recurses once per file, from index to the end of the list, while holding fileList's
         * monitor; the lock is reentrant, so the nested calls do not block. Each URI uses the
         * authority packageName + ".provider". The result is a copy of the accumulated list.
         * Recursion depth equals the list size, which shareFiles caps at 100. getUriForFile throws
         * for files outside the provider's configured paths, and that exception propagates.
         */
        fun collectShareUris(
            context: Context,
            fileList: List<File>,
            index: Int,
            uris: MutableList<Uri>
        ): ArrayList<Uri> {
            synchronized(fileList) {
                if (index < fileList.size) {
                    val f = fileList[index]
                    val uri = FileProvider.getUriForFile(
                        context,
                        context.packageName + ".provider",
                        f
                    )
                    if (uri != null) {
                        // This is the app's own package, taken from its launch intent. It is null
                        // when the app has no launch activity.
                        val packageName =
                            context.packageManager.getLaunchIntentForPackage(context.packageName)?.component?.packageName
                        context.grantUriPermission(
                            packageName,
                            uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                        uris.add(uri)
                    }
                    return collectShareUris(context, fileList, index + 1, uris)
                }
                return ArrayList(uris)
            }
        }

        /**
         * With null MIME types, the scanner infers each type from the file. The listener wraps
         * onScanCompleted.
         */
        fun scanMediaFiles(
            context: Context,
            filepath: Array<String>,
            onScanCompleted: () -> Unit,
        ) {

            MediaScannerConnection.scanFile(context, filepath, null,
                ScanCompletedListener(onScanCompleted))

        }

        @Throws(TaggedException::class)
        fun shareFiles(context: Context, itemList: List<File>): Boolean {
            return try {
                var fileList: ArrayList<File> = ArrayList()

                if (itemList.size > 100) {
                    throw TaggedException("Limit for sharing files is 100", 4)
                }
                val uris = collectShareUris(context, itemList, 0, ArrayList())
                val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                    type = "*/*"
                    putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                }
                context.startActivity(
                    Intent.createChooser(
                        shareIntent,
                        "Share files"
                    )
                )
                true
            } catch (e: Exception) {
                Log.d("ShareFilesError", "$e")
                throw e
            }
        }



    }
}
