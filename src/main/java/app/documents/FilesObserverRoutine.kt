package app.documents

import com.syneza.zip_extractor.ui.activities.documents.DocumentActivity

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
