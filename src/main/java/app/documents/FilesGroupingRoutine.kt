/*
 * Splits a document list by file type into the view model's per-tab states, then publishes the
 * screen's current list and selection on the main thread. The full list goes to `operationState`,
 * and Word, PDF, Excel and PowerPoint files go to four separate states. All state updates use
 * `postValue` except the final main-thread step.
 */
package app.documents

import androidx.lifecycle.MutableLiveData
import com.syneza.zip_extractor.ui.activities.documents.DocumentActivity
import file.FileType
import file.MDocumentFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun groupFiles(
    fileList: List<MDocumentFile>,
    activity: DocumentActivity
) {
    // Group the files by their type
    val groupedMap = mutableMapOf<FileType, MutableList<MDocumentFile>>()

    // Each file lands in exactly one bucket, keyed by its type. Types without a matching state
    // appear only in `operationState`.
    for (mDocumentFile in fileList) {
        val type = mDocumentFile.fileType
        val currentList = groupedMap.getOrPut(type) { mutableListOf() }
        currentList.add(mDocumentFile)
    }

    val state = activity.documentViewModel

    // An empty list is always posted, even if the current value is already empty. A non-empty list
    // equal to the current value, such as [a, b] against [a, b], is not posted.
    if (fileList.isEmpty() || state.operationState.value != fileList) {
        state.operationState.postValue(fileList)
    }

    // Posts the list when it is empty or differs from the current value
    fun updateStateIfChanged(newList: List<MDocumentFile>, currentFlow: MutableLiveData<List<MDocumentFile>>) {
        if (newList.isEmpty() || currentFlow.value != newList) {
            currentFlow.postValue(newList)
        }
    }

    // A type with no files yields an empty list, which clears that tab.
    updateStateIfChanged(groupedMap[FileType.WORD] ?: emptyList(), state.convertState)
    updateStateIfChanged(groupedMap[FileType.PDF] ?: emptyList(), state.compressState)
    updateStateIfChanged(groupedMap[FileType.EXCEL] ?: emptyList(), state.extractState)
    updateStateIfChanged(groupedMap[FileType.PPT] ?: emptyList(), state.zipState)


    // The continuation assigns `.value` directly, which LiveData allows only on the main thread.
    withContext(Dispatchers.Main) {
        filesGroupingContinuation(activity)
    }
}

/** After the tabs were regrouped: the screen's list and selection are published to its observers. */
fun filesGroupingContinuation(activity: DocumentActivity) {
    val viewModel = activity.documentViewModel
    // These assignments take effect at once, while the `postValue` calls above are delivered on a
    // later main-thread pass.
    viewModel.tabDocuments.value = activity.currentItems
    viewModel.currentDocuments.value = activity.currentItems
    viewModel.selectedDocuments.value = activity.selectedFiles
}
