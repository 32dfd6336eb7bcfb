package app.documents

import com.syneza.zip_extractor.ui.activities.documents.DocumentActivity

/** An unchanged scan: the list on screen stays, the progress goes and the tab's ad is brought up to date. */
fun activityLoadRoutine(activity: DocumentActivity) {
    activity.setLoadingVisible(false)
    activity.updateNativeAdVisibility(activity.currentTabIndex)
}

/** After the tabs were regrouped: the screen's list and selection are published to its observers. */
fun filesGroupingContinuation(activity: DocumentActivity) {
    val viewModel = activity.documentViewModel
    viewModel.tabDocuments.value = activity.currentItems
    viewModel.currentDocuments.value = activity.currentItems
    viewModel.selectedDocuments.value = activity.selectedFiles
}
