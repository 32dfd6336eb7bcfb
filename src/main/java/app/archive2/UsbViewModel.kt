package app.archive2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import archive.UsbRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.UsbFileModel
import usb.UsbFile
import model.FileItem
import java.io.File

class UsbViewModel(val usbRepo: UsbRepository) : ViewModel() {

    val itemsLiveData: MutableLiveData<MutableList<UsbFileModel>> = MutableLiveData()
    val selectionLiveData: MutableLiveData<Selection> = MutableLiveData()

    /** The drive's root listing as scanned, which the search filters. */
    val originalFileList: MutableLiveData<MutableList<UsbFileModel>> = MutableLiveData()

    fun clearSelection() {
        val clearList = itemsLiveData.value
            ?.map { item -> item.copy(checked = false) }
            ?.toMutableList()

        // This throws if no list was ever set; otherwise every item becomes an unchecked copy.
        itemsLiveData.value = clearList!!
    }
    fun updateItem(item: UsbFileModel) {
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                // The current list is updated in place and posted again.
                val current = itemsLiveData.value ?: return@withContext
                // Items are matched by UsbFile path, so both the stored and the new item must hold
                // a UsbFile or the cast throws.
                val index = current.indexOfFirst {
                    (it.file as UsbFile).path == (item.file as UsbFile).path
                }
                // If no item has that path, the list is left as it is and nothing is posted.
                if (index in current.indices) {
                    current[index] = item
                    itemsLiveData.postValue(current)
                }
            }
        }
    }

    /** The search results: files under the searched folder whose names hold the query. */
    val filesLiveData: MutableLiveData<List<FileItem>> = MutableLiveData()

    /** Walks the folder at path and posts each file or folder whose name holds query, ignoring case. */
    fun getFiles(path: String, query: String) {
        val root = File(path)
        val found = root.walkTopDown()
            .filter { it != root && it.name.contains(query, ignoreCase = true) }
            .map { FileItem(it, false) }
            .toList()
        filesLiveData.postValue(found)
    }
}
