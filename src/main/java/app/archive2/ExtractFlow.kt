/*
 * Extracts one archive as a flow that emits DeleteLoading and then branches on the request's
 * archive type. ZIP archives are opened with zip4j into a new folder named from request.name under
 * the work directory. When zip4j reports the file is not a zip, Junrar extracts it instead. ZIP
 * failures remove partial output and are thrown as TaggedException code 4. 7z, RAR and TAR
 * archives go through repository.fileActions.extractArchive, and the outcome is read back from two
 * captured references. Each branch first checks free space and throws TaggedException code 5 when
 * it is short.
 */
package app.archive2

import exceptions.TaggedException
import app.media.events.DeleteLoading
import app.media.events.ErrorResult
import app.media.events.SuccessResult
import app.archive.FileActions
import app.archive.model.ArchiveType
import app.media.events.ActionResult
import kotlin.jvm.internal.Ref
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.github.junrar.exception.RarException
import com.github.junrar.Junrar
import app.files.getWorkDirectory
import app.files.hasEnoughSpace
import net.lingala.zip4j.exception.ZipException
import net.lingala.zip4j.ZipFile
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class ExtractFlow(
    private val request: ExtractFileData,
    private val viewModel: FileViewModel,
    private val file: File
) {
    /**
     * Errors from the ZIP branch and from the space checks are thrown out of the flow to the
     * collector rather than emitted, while the other types report failure as ErrorResult. A type
     * matching none of the four branches completes after DeleteLoading alone.
     */
    fun run(): Flow<ActionResult> = flow {
        emit(DeleteLoading)
        val repository = viewModel.repository
        if (request.type == ArchiveType.ZIP) {


            val folderFiles = arrayListOf<File>()
            folderFiles.add(file)
            if (!repository.fileActions.context.hasEnoughSpace(folderFiles)) {
                throw TaggedException(repository.fileActions.context.getString(R.string.not_enough_storage_space), 5)


            }
            // Declared outside the try so the catch blocks can remove partial output; it stays
            // null if constructing ZipFile throws.
            var outputDir: File? = null
            try {

                val zipArchive = if (request.isPasswordAdded) {
                    ZipFile(file, request.password.toCharArray())
                } else {
                    ZipFile(file, null)
                }
                val rootFolder =
                    File(getWorkDirectory(false))
                // For example, request.name "photos" gives the folder photos directly under the
                // work directory.
                outputDir = File(rootFolder.absolutePath, "" + request.name)
                // An existing folder is never extracted into. outputDir is cleared before throwing
                // so the cleanup in the catch blocks leaves that folder untouched.
                if (outputDir.exists()) {
                    outputDir = null
                    throw TaggedException("same folder already exists", 4)
                }
                outputDir.mkdirs()
                zipArchive.extractAll(outputDir.absolutePath)
                // The media scan covers the whole work directory rather than only the new folder,
                // and its completion callback does nothing.
                FileActions.scanMediaFiles(
                    repository.fileActions.context,
                    arrayOf(rootFolder.absolutePath),
                    {}
                )


            } catch (e: ZipException) {
                // Only a "not a zip file" message sends the archive to Junrar, with the same
                // password and output folder. Exceptions thrown from this handler are not caught
                // by the later catch (Exception) block.
                if (e.message!!.contains("not a zip file")) {
                    // Not a zip archive: fall back to the RAR extractor
                    try {
                        if (request.isPasswordAdded) {
                            Junrar.extract(file, outputDir!!, request.password)
                        } else {
                            Junrar.extract(file, outputDir!!, null)
                        }
                    } catch (e: RarException) {
                        // A failed RAR fallback removes everything written into the output folder
                        // before rethrowing the Junrar message under code 4.
                        if (outputDir != null && outputDir.exists()) {
                            FileActions.deleteRecursively(outputDir)
                        }
                        if (e.message != null && e.message!!.contains("Wrong Password")) {
                            outputDir?.delete()
                        }
                        throw TaggedException(e.message.toString(), 4)
                    }

                } else {
                    if (outputDir != null && outputDir.exists()) {
                        FileActions.deleteRecursively(outputDir)
                    }
                    // Here the password check ignores case, unlike the RAR and generic handlers,
                    // so "wrong password" matches here but not there. Both paths throw the same
                    // TaggedException, so the check only decides whether the folder entry itself
                    // is also deleted.
                    if (e.message != null && e.message!!.contains("Wrong Password", ignoreCase = true)) {
                        outputDir?.delete()

                        throw TaggedException(e.message.toString(), 4)

                    } else
                        throw TaggedException(e.message.toString(), 4)


                }

            } catch (e: Exception) {


                // Any other failure, including one from the media scan, deletes the partial
                // output. It is then rethrown with an "Error extracting zip file:" prefix under
                // code 4.
                if (outputDir != null && outputDir.exists()) {
                    FileActions.deleteRecursively(outputDir)
                }
                if (e.message != null && e.message!!.contains("Wrong Password")) {
                    outputDir?.delete()
                }

                throw TaggedException("Error extracting zip file: ${e.message}", 4)
            }


            // Reached only when extraction and the media scan finished without throwing.
            emit(SuccessResult(File("")))


        } else if (request.type == ArchiveType.SEVEN_ZIP) {

            // status and errorMessage are overwritten from the capture references, so their
            // initial values are never read.
            var status = false
            var errorMessage: String? = null


            val folderFiles = arrayListOf<File>()
            folderFiles.add(file)
            if (!repository.fileActions.context.hasEnoughSpace(folderFiles)) {
                throw TaggedException(repository.fileActions.context.getString(R.string.not_enough_storage_space), 5)


            }

            // status is read right after this call, so only a callback invoked before
            // extractArchive returns is seen.
            // The engine reports an error through the capture; status is true after an error.
            val errorFlag = Ref.BooleanRef()
            // A fresh BooleanRef starts false and an ObjectRef starts null. An engine that never
            // signals an error therefore leaves status false, and the branch emits success.
            val errorHolder = Ref.ObjectRef<String?>()
            repository.fileActions.extractArchive(file, request, ErrorCaptureLambda(errorFlag, errorHolder, 2))
            status = errorFlag.element
            errorMessage = errorHolder.element

            if (!status) {
                emit(SuccessResult(File("")))
            } else {
                // With no captured message, a 7z error is reported as "Wrong Password".
                emit(ErrorResult(errorMessage ?: "Wrong Password"))
            }


        } else if (request.type == ArchiveType.RAR) {


            var status = false
            var errorMessage: String? = null


            val folderFiles = arrayListOf<File>()
            folderFiles.add(file)
            if (!repository.fileActions.context.hasEnoughSpace(folderFiles)) {
                throw TaggedException(repository.fileActions.context.getString(R.string.not_enough_storage_space), 5)


            }


            // The engine reports an error through the capture; status is true after an error.
            val errorFlag = Ref.BooleanRef()
            val errorHolder = Ref.ObjectRef<String?>()
            // This is the same capture pattern as the 7z branch, and request carries the RAR type
            // into the engine.
            repository.fileActions.extractArchive(file, request, ErrorCaptureLambda(errorFlag, errorHolder, 2))
            status = errorFlag.element
            errorMessage = errorHolder.element


            if (!status) {
                emit(SuccessResult(File("")))
            } else {
                // RAR errors without a message also fall back to "Wrong Password".
                emit(ErrorResult(errorMessage ?: "Wrong Password"))
            }
        } else if (request.type == ArchiveType.TAR) {

            var status = false
            var errorMessage: String? = null

            val folderFiles = arrayListOf<File>()
            folderFiles.add(file)
            if (!repository.fileActions.context.hasEnoughSpace(folderFiles)) {
                throw TaggedException(repository.fileActions.context.getString(R.string.not_enough_storage_space), 5)


            }



            // The engine reports an error through the capture; status is true after an error.
            val errorFlag = Ref.BooleanRef()
            val errorHolder = Ref.ObjectRef<String?>()
            repository.fileActions.extractArchive(file, request, ErrorCaptureLambda(errorFlag, errorHolder, 2))
            status = errorFlag.element
            errorMessage = errorHolder.element


            if (!status) {
                emit(SuccessResult(File("")))
            } else {
                // TAR uses a generic fallback text instead of the password message.
                emit(ErrorResult(errorMessage ?: "Error while extracting"))
            }


        }
    }
}
