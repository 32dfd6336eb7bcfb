/*
 * Holds the image lists that the gallery tabs observe as LiveData, along with flags that tell the
 * tabs to select all or none. Assigning imageItems passes the scan result to setImageFolders,
 * which stores the folders and posts one flat, unchecked list of their images to folders.
 * replaceItem later swaps one renamed image inside favoriteImages, folders and imageFolders from a
 * background coroutine. loadFolders wraps the MediaStore scan in a cold flow, and the caller
 * decides when to collect it and feed the result back.
 */
package app.media.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.archive.AppContextHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.gallery.ImageFolder
import app.gallery.ImageMetaData

class ImagesViewModel(val imagesFileRepo: AppContextHolder) : ViewModel() {
    val folders: MutableLiveData<List<ImageMetaData>> =
        MutableLiveData()
    var hasLoaded = false
    val images: MutableLiveData<List<ImageMetaData>> =
        MutableLiveData()
    val imageQueue: MutableLiveData<List<ImageMetaData>> =
        MutableLiveData()

    val selection: MutableLiveData<List<ImageMetaData>> =
        MutableLiveData()

    val favoriteImages: MutableLiveData<List<ImageMetaData>> =
        MutableLiveData()

    val imageFolders: MutableLiveData<List<ImageFolder>> =
        MutableLiveData()

    val pendingImages: MutableLiveData<List<ImageMetaData>> =
        MutableLiveData()

    val sortedImages: MutableLiveData<Any> =
        MutableLiveData()

    val shareTargets: MutableLiveData<Any> =
        MutableLiveData()
    val renamedImages: MutableLiveData<Any> =
        MutableLiveData()

    /**
     * Does nothing when both items have the same file name. Otherwise, in favoriteImages and
     * folders it replaces only the first entry whose displayName matches, while in imageFolders it
     * replaces every match inside each folder. For example, folders [a.jpg, b.jpg] with old b.jpg
     * and new c.jpg becomes [a.jpg, c.jpg].
     */
    fun replaceItem(oldItem: ImageMetaData, newItem: ImageMetaData) {
        if (oldItem.file.name != newItem.file.name) {
            // The work runs on Dispatchers.Default, so each result goes out through postValue,
            // because LiveData.setValue must be called on the main thread.
            viewModelScope.launch(Dispatchers.Default) {
                // If favoriteImages has no value yet, this posts an empty list rather than null,
                // and the same holds for the two lists below.
                this@ImagesViewModel.favoriteImages.postValue(
                    this@ImagesViewModel.favoriteImages.value
                        ?.let {
                            val x = it.toMutableList()
                            var index =
                                x.indexOfFirst { x -> x.displayName == oldItem.displayName }

                            // indexOfFirst gives -1 when nothing matches, and then the copy is
                            // posted unchanged.
                            if (index != -1) {
                                x[index] = newItem
                            }

                            x
                        }.orEmpty()
                )

                this@ImagesViewModel.folders.postValue(
                    this@ImagesViewModel.folders.value
                        ?.let {
                            val x = it.toMutableList()
                            var index =
                                x.indexOfFirst { x -> x.displayName == oldItem.displayName }

                            if (index != -1) {
                                x[index] = newItem
                            }

                            x
                        }.orEmpty()
                )

                this@ImagesViewModel.imageFolders.postValue(
                    this@ImagesViewModel.imageFolders.value
                        ?.map {
                            // Only folders that contain the old name are rebuilt. Every other
                            // folder is passed through as the same object.
                            if (it.images.find { x -> x.displayName == oldItem.displayName } != null)
                                ImageFolder(
                                    it.folderName,
                                    it.images
                                        .map {
                                            if (it.displayName == oldItem.displayName)
                                                newItem
                                            else it
                                        }.toMutableList(),
                                    it.isChecked,
                                    it.folderPath
                                )
                            else it
                        }.orEmpty()
                )
            }
        }
    }


    /**
     * imageFolders is set synchronously, so this must run on the main thread, while folders is
     * posted and reaches observers later. Images are flattened in folder order and copied with
     * isChecked = false, which clears any selection: folders of 2 and 3 images give 5 unchecked
     * items.
     */
    fun setImageFolders(imagesFolderList: List<ImageFolder>) {
        imageFolders.value = imagesFolderList
        folders.postValue(mutableListOf<ImageMetaData>().also { x ->
            imagesFolderList.forEach {
                x.addAll(it.images.map { it.copy(isChecked = false) })
            }
        })
    }

    /** Select all (true) or none of one tab, posted from the toolbar's button; each tab's observer applies it. */
    val selectAllImages = MutableLiveData<Boolean>()
    val selectAllAlbums = MutableLiveData<Boolean>()
    val selectAllVideoFolders = MutableLiveData<Boolean>()
    /**
     * All three only post their flag, so they can be called from any thread, and each tab's
     * observer does the actual selecting.
     */
    fun selectAllImagesPickerCoroutine(select: Boolean) = selectAllImages.postValue(select)
    fun selectAllMediaCoroutine(select: Boolean) = selectAllAlbums.postValue(select)
    fun selectAllVideosPickerCoroutine(select: Boolean) = selectAllVideoFolders.postValue(select)

    /** What the last scan found, as the activity keeps it; setting it fills the lists the tabs observe. */
    @Suppress("UNCHECKED_CAST")
    var imageItems: List<Any> = emptyList()
        set(value) {
            field = value
            // The cast is unchecked, so the list must hold only ImageFolder elements. Any other
            // element throws ClassCastException once setImageFolders reads its images.
            setImageFolders(value as List<ImageFolder>)
        }

    /** One scan of the device's images, grouped by folder, on the IO dispatcher. */
    fun loadFolders(): Flow<List<ImageFolder>> = flow { loadFolders(this@ImagesViewModel) }.flowOn(Dispatchers.IO)
}
