/*
 * Runs an archive-creation request as a flow: it emits a loading event, checks free space for the
 * chosen files, hands the work to the file actions by archive type, then emits a success or error
 * result. ZIP and RAR report success as soon as createZipArchive returns. SEVEN_ZIP and TAR pass
 * an ErrorCaptureLambda that writes into Ref boxes, and emitCompressResult reads those boxes once
 * compressArchive returns. A space shortfall throws rather than emits, so the collector has to
 * handle it.
 */
package app.archive2

import android.content.Context
import app.archive.FileActions
import app.archive.model.ArchiveType
import app.compress.SmartCompressType
import app.files.hasEnoughSpace
import app.media.events.ActionResult
import app.media.events.DeleteLoading
import app.media.events.ErrorResult
import app.media.events.SuccessResult
import exceptions.TaggedException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import java.io.File
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

suspend fun FlowCollector<ActionResult>.compressionCoroutine(
    archive: CompressFileData,
    viewModel: FileViewModel,
    list: List<File>

) {
    val operationRepository = viewModel.repository.fileActions
    val context = operationRepository.context
    // Loading goes out before the space check, so a collector sees it even when the check then
    // throws.
    emit(DeleteLoading)
    when (archive.type) {

        ArchiveType.ZIP -> {
            // The whole file list is checked at once. On a shortfall the TaggedException carries
            // the localized message, and nothing more is emitted for this request.
            if (!context.hasEnoughSpace(list))
                throw TaggedException(
                    context.getString(R.string.not_enough_storage_space),
                    5
                )
            operationRepository.createZipArchive(list, archive, "zip")
            // Success is reached only if createZipArchive returns normally; any exception it
            // throws leaves the flow uncaught here.
            emit(SuccessResult(File("")))
        }

        ArchiveType.RAR -> {
            if (!context.hasEnoughSpace(list))
                throw TaggedException(
                    context.getString(R.string.not_enough_storage_space),
                    5
                )
            operationRepository.createZipArchive(list, archive, "rar")
            emit(SuccessResult(File("")))
        }

        ArchiveType.SEVEN_ZIP -> {
            // New boxes are made for each call: the flag starts false and the message starts null,
            // so a run that never invokes the callback ends in success.
            var errorFlag = Ref.BooleanRef()
            var errorHolder = Ref.ObjectRef<String?>()
            if (!context.hasEnoughSpace(list))
                throw TaggedException(
                    context.getString(R.string.not_enough_storage_space),
                    5
                )
            // The callback is the only error channel for this branch; compressArchive's return
            // value is not read.
            operationRepository.compressArchive(
                list,
                archive,
                SmartCompressType.SEVEN_ZIP,
                ErrorCaptureLambda(errorFlag, errorHolder, 0),
            )
            emitCompressResult(errorFlag, errorHolder, "Error while compressing")
        }

        ArchiveType.TAR -> {
            var errorFlag = Ref.BooleanRef()
            var errorHolder = Ref.ObjectRef<String?>()
            if (!context.hasEnoughSpace(list))
                throw TaggedException(
                    context.getString(R.string.not_enough_storage_space),
                    5
                )
            operationRepository.compressArchive(
                list,
                archive,
                SmartCompressType.TAR,
                ErrorCaptureLambda(errorFlag, errorHolder, 1)
            )
            emitCompressResult(errorFlag, errorHolder, "Error while compressing")
        }

        // No compressor writes this type.
        ArchiveType.NON -> emit(ErrorResult("Unsupported file format."))
    }
}

/**
 * A false flag gives success. A true flag gives an error with the captured message, or with
 * unknownError when that message is null; for example, a callback invoked with null yields "Error
 * while compressing".
 */
private suspend fun FlowCollector<ActionResult>.emitCompressResult(
    errorFlag: Ref.BooleanRef,
    errorHolder: Ref.ObjectRef<String?>,
    unknownError: String
) {

    if (!errorFlag.element)
        emit(SuccessResult(File("")))
    else
        emit(ErrorResult(errorHolder.element ?: unknownError))

}
