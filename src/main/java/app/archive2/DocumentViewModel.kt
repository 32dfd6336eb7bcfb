package app.archive2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.archive.AppContextHolderTwo
import file.MDocumentFile

class DocumentViewModel(val documentRepo: AppContextHolderTwo) : ViewModel() {
    val isBusy = MutableLiveData(false)

    val documents = MutableLiveData<List<MDocumentFile>>()
    val isRefreshing = MutableLiveData(false)


    val operationState = MutableLiveData<List<MDocumentFile>>(emptyList())
    val errorMessage = MutableLiveData<String?>()

    /**
     * These state lists start empty rather than null, though their type still admits null.
     */
    val compressState = MutableLiveData<List<MDocumentFile>>(emptyList())
    val extractState = MutableLiveData<List<MDocumentFile>>(emptyList())
    val zipState = MutableLiveData<List<MDocumentFile>>(emptyList())
    val convertState = MutableLiveData<List<MDocumentFile>>(emptyList())

    val warningMessage = MutableLiveData<List<Any?>?>()
    val successMessage = MutableLiveData<String?>()

    val finishedEvent = MutableLiveData<Boolean?>()
    /**
     * setValue must run on the main thread. The value stays true, so new observers receive it
     * again.
     */
    fun markFinished() {
        finishedEvent.value = true
    }

    /** The documents screen's state: the tab's list, the list search filters, the selection, and whether a scan has finished. */
    val tabDocuments = MutableLiveData<List<MDocumentFile>>()
    val currentDocuments = MutableLiveData<List<MDocumentFile>>()
    val selectedDocuments = MutableLiveData<List<MDocumentFile>>()
    val isLoaded = MutableLiveData<Boolean?>()
    /** A renamed document as (old, new); the documents list observes it to replace the old entry. */
    val renameEvents = MutableLiveData<Pair<MDocumentFile, MDocumentFile>>()
}
