package app.archive.tasks

import app.archive2.ExtractFileData
import app.callbacks.ActionCollector
import app.files.getStatusMessage
import app.media.events.ErrorResult
import app.media.util.AppUtils
import com.syneza.zip_extractor.ui.activities.compress_files.ReadCompressFilesActivity
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R
import java.io.File

/** The archive screen's whole-archive extraction has started: the loading layer shows. */
class ClearFilesTask(private val activity: ReadCompressFilesActivity) : Runnable {
    override fun run() = activity.loadingLayer.show(activity.getString(R.string.extracting_files))
}

/** The extraction is done: the loading layer goes, then the done interstitial (when loaded) and the success sheet. */
class SuccessTask(private val activity: ReadCompressFilesActivity) : Runnable {
    override fun run() {
        activity.loadingLayer.hide()
        ResultActionLambda(activity, false, 0).invoke()
    }
}

/** The extraction failed: the loading layer goes and the reason is shown. */
class ErrorTask(private val activity: ReadCompressFilesActivity, private val result: ErrorResult) : Runnable {
    override fun run() {
        activity.loadingLayer.hide()
        AppUtils.showCustomToast(activity, getStatusMessage(activity, result.message, ""))
    }
}

/** After the done interstitial closes (kind 2) or when none is shown (kind 3), the extraction result is shown. */
class ConsentGatheringListenerAdapter(private val activity: ReadCompressFilesActivity, private val kind: Int) : () -> Unit {
    override fun invoke() = activity.handleExtractionResult()
}

/** Extracts the whole archive through the view model, the screen following each step through ActionCollector kind 1. */
suspend fun extractArchiveCoroutine(activity: ReadCompressFilesActivity, file: File, data: ExtractFileData) {
    activity.viewModel.extractFile(file, data).collect(ActionCollector(activity, 1))
}
