package app.archive2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.archive.AppContextHolderTwo
import file.MDocumentFile

class DocumentViewModel(val documentRepo: AppContextHolderTwo) : ViewModel() {
    val isBusy = MutableLiveData(false)

    val documents = MutableLiveData<List<MDocumentFile>>()
    val isRefreshing = MutableLiveData(false)


    val operationState = MutableLiveData<List<String>?>(emptyList())
    val errorMessage = MutableLiveData<String?>()

    /**
     * These state lists start empty rather than null, though their type still admits null.
     */
    val compressState = MutableLiveData<List<String>?>(emptyList())
    val extractState = MutableLiveData<List<String>?>(emptyList())
    val zipState = MutableLiveData<List<String>?>(emptyList())
    val convertState = MutableLiveData<List<String>?>(emptyList())

    val warningMessage = MutableLiveData<String?>()
    val successMessage = MutableLiveData<String?>()

    val finishedEvent = MutableLiveData<Boolean?>()
    /**
     * setValue must run on the main thread. The value stays true, so new observers receive it
     * again.
     */
    fun markFinished() {
        finishedEvent.value = true
    }
}
