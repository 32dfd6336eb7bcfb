package app.documents

import app.archive2.DocumentViewModel
import app.archive2.scanDocuments
import com.syneza.zip_extractor.ui.activities.documents.DocumentActivity
import file.MDocumentFile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Suspends for as long as the flow emits. The hidden-files setting is read once when collection
 * starts.
 */
suspend fun observeFiles(
    activity: DocumentActivity
) {
    activity.documentViewModel.getDocumentFiles(
        activity.ioDispatcherLazy.value.showHiddenFiles
    ).collect(
        FilesFlowCollector(activity)
    )
}

/** One MediaStore scan of the documents; hidden paths are dropped unless [showHidden]. */
fun DocumentViewModel.getDocumentFiles(showHidden: Boolean): Flow<List<MDocumentFile>> = flow { scanDocuments(this@getDocumentFiles, showHidden) }

/** Scans and hands the result to the screen, which groups it into its tabs. */
suspend fun DocumentViewModel.fetchDocuments(activity: DocumentActivity) {
    observeFiles(activity)
    isLoaded.postValue(true)
}
