/*
 * Receives each scanned list of documents and decides whether the screen must regroup. A new list
 * replaces `currentItems` and starts grouping on IO. An unchanged list only refreshes loading and
 * ad views on the main thread. Both paths set `isBusy` to true. Emissions are dropped while ads
 * are enabled or search is active.
 */
package app.documents

import androidx.lifecycle.lifecycleScope
import app.files.AppState
import com.syneza.zip_extractor.ui.activities.documents.DocumentActivity
import file.MDocumentFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FilesFlowCollector(private val activity: DocumentActivity) : FlowCollector<List<MDocumentFile>> {

    suspend fun updateFiles(newSafeFiles: List<MDocumentFile>) {
        // These guards drop the emission entirely, so `currentItems` keeps its old list.
        if (AppState.isAdsEnabled) return
        if (activity.isSearchMode) return

        // List equality compares elements in order. For example, the same files in a different
        // order count as changed.
        val hasChanged = activity.currentItems != newSafeFiles.toMutableList()

        if (hasChanged) {
            val newItems = newSafeFiles.toMutableList()
            // The list is stored before grouping starts, because the grouping continuation
            // publishes `currentItems`.
            activity.currentItems = newItems
            activity.lifecycleScope.launch(Dispatchers.IO) {
                groupFiles(
                    fileList = newItems,
                    activity = activity
                )
            }

            val currentState = activity.documentViewModel
            currentState.isBusy.postValue(true)
            return
        }

        // Unchanged list: run the refresh on the main thread
        withContext(Dispatchers.Main) {
            activityLoadRoutine(activity)
        }

        // An unchanged empty list is still grouped, so the tab states receive empty lists.
        if (activity.currentItems.isEmpty()) {
            val items = activity.currentItems
            activity.lifecycleScope.launch(Dispatchers.IO) {
                groupFiles(
                    fileList = items,
                    activity = activity
                )
            }
        }

        val updatedState = activity.documentViewModel
        updatedState.isBusy.postValue(true)
    }


    /**
     * Every emitted list goes through `updateFiles`.
     */
    override suspend fun emit(value: List<MDocumentFile>) {
        updateFiles(value)
    }
}

/** An unchanged scan: the list on screen stays, the progress goes and the tab's ad is brought up to date. */
fun activityLoadRoutine(activity: DocumentActivity) {
    activity.setLoadingVisible(false)
    activity.updateNativeAdVisibility(activity.currentTabIndex)
}
