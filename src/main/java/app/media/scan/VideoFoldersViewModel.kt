package app.media.scan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.media.model.AudioEntry
import app.media.model.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.archive.StorageContextHolder

class VideoFoldersViewModel(val videoFileRepo: StorageContextHolder) : ViewModel() {

    var loading = false
    val folders = MutableLiveData<List<MediaItem>>()
    val folderVideos = MutableLiveData<Any>()
    val imageFolders = MutableLiveData<List<AudioEntry>>()
    val selectedItems = MutableLiveData<Any>()

    /** Selects every video of the list tab, or none: its observer applies the flag. */
    fun selectAllVideosCoroutine(select: Boolean) = selectedItems.postValue(select)
    val status = MutableLiveData<Any>()
    val events = MutableLiveData<Any>()

    /**
     * Flattens folders in order. Entries holding 3 and 2 items give a flat list of 5, with the
     * first entry's items leading.
     */
    fun updateVideoList(imagesFolderList: List<AudioEntry>) {
        // Folders are set before the flat list, so observers of imageFolders briefly see the old
        // flat list.
        imageFolders.value = imagesFolderList
        folders.value = ArrayList<MediaItem>()
            .apply {
                imagesFolderList.forEach { addAll(it.items) }
            }
            .toMutableList()
    }

    /** The last folder list the screen showed, kept for the search's restore; setting it fills the lists the tabs observe. */
    @Suppress("UNCHECKED_CAST")
    var imageItems: List<Any> = emptyList()
        set(value) {
            field = value
            updateVideoList(value as List<AudioEntry>)
        }

    /**
     * A renamed video takes the old one's place in the folder's list and in the flat list (the
     * first match only). Posted, as the rename result arrives off the main thread.
     */
    fun replaceItem(old: MediaItem, new: MediaItem) {
        (folderVideos.value as? List<*>)?.let { list ->
            folderVideos.postValue(list.toMutableList().also { val i = it.indexOf(old); if (i != -1) it[i] = new })
        }
        folders.value?.let { list ->
            folders.postValue(list.toMutableList().also { val i = it.indexOf(old); if (i != -1) it[i] = new })
        }
    }
}
