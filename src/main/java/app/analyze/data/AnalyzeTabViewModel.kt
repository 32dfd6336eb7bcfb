/*
 * Holds an observable file list, filled either by a storage query run on the IO dispatcher or from
 * a list the caller already has.
 */
package app.analyze.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.archive.FileExtensionChecker
import app.model.FileModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AnalyzeTabViewModel(
    analyzeTabRepo: FileExtensionChecker,
) : ViewModel() {
    val repo = analyzeTabRepo

    val files = MutableLiveData<List<FileModel>>()
    val status = MutableLiveData<Any>()

    suspend fun loadFiles(path: String) {
        val data =
            withContext(Dispatchers.IO) {
                loadAllFiles(path)
            }
        files.postValue(data.toList())
    }

    fun setFiles(initialData: List<FileModel>) {
        // LiveData.value may only be set on the main thread, so calls from other threads use
        // postValue, which delivers later on the main thread.
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) files.value = initialData else files.postValue(initialData)
    }
}
