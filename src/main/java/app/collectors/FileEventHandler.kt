/*
 * Collects rename results for the folder activity. On success it updates whichever of the image or
 * video lists was supplied: the entry for the renamed file is rebuilt, every item is unchecked,
 * the selection is cleared, and the adapter and view model are refreshed. Either branch also
 * closes an open search and refreshes the search toolbar. Errors hide the loading layer and show a
 * status toast built from fileName. DeleteLoading shows the loading layer with a wait message.
 */
package app.collectors

import androidx.core.view.isGone
import androidx.lifecycle.viewModelScope
import app.media.model.MediaItem
import app.files.AppState
import app.files.getStatusMessage
import com.syneza.zip_extractor.ui.activities.folderitem.FolderItemActivity
import app.media.events.ActionResult
import app.media.events.DeleteLoading
import app.media.events.ErrorResult
import app.media.events.SuccessResult
import app.media.util.ViewUtils
import app.media.updateSelectionBar
import util.showCustomToast
import activity.folder.actions.FolderItemRunnable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.util2.AppUtils
import app.gallery.ImageMetaData
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R
import java.io.File

class FileEventHandler(
    val imageItem: ImageMetaData?,
    val activity: FolderItemActivity,
    val originalFile: File,
    val mediaItem: MediaItem?,
    val fileName: String,
) : FlowCollector<ActionResult> {

    override suspend fun emit(value: ActionResult) {
        when (value) {
            is SuccessResult -> {
                // Only whether imageItem is null matters here; its contents are never read. The
                // branch works on the first selected image, so selectedImageItems must hold at
                // least one item or the [0] access throws.
                imageItem?.let {

                    activity.binding.toolbar.root.isGone = true
                    AppState.isAdsEnabled = false

                    // The renamed image is found by locating the first selected item in the full
                    // list. Its size is copied into each rebuilt entry, while the name, path and
                    // modification time come from the new file.
                    val oldPosition = activity.selectedImages.indexOf(activity.selectedImageItems[0])

                    activity.selectedImages[oldPosition] = ImageMetaData(
                        title = value.file.name,
                        displayName = value.file.name,
                        path = value.file.path,
                        size = activity.selectedImages[oldPosition].size,
                        isChecked = false,
                        uri = null,
                        file = value.file,
                        date = value.file.lastModified()
                    )

                    // Runs after the replacement, so the new entry and every other item end up
                    // unchecked before the adapter refresh.
                    activity.selectedImages.forEach { item ->
                        item.isChecked = false
                    }

                    // A separate instance with the same values as the list entry is passed to the
                    // view model as the new item.
                    val renamedItem = ImageMetaData(
                        title = value.file.name,
                        displayName = value.file.name,
                        path = value.file.path,
                        size = activity.selectedImages[oldPosition].size,
                        isChecked = false,
                        uri = null,
                        file = value.file,
                        date = value.file.lastModified()
                    )

                    // The item to be replaced takes its name and modification time from
                    // originalFile, the file before the rename.
                    activity.folderViewModelLazy.replaceItem(
                        ImageMetaData(
                            title = originalFile.name,
                            displayName = originalFile.name,
                            path = value.file.path,
                            size = activity.selectedImages[oldPosition].size,
                            isChecked = false,
                            uri = null,
                            file = originalFile,
                            date = originalFile.lastModified()
                        ), renamedItem
                    )

                    // The selection is emptied first so that updateSelectionBar, called with a
                    // count of 0, sees an empty list.
                    activity.selectedImageItems.clear()
                    ViewUtils.updateSelectionBar(
                        activity, 0, activity.selectedImageItems, { }
                    )
                    activity.imageMediaAdapter.updateItems(
                        activity.selectedImages, runnableAction = FolderItemRunnable(activity, 2)
                    )
                    // If search was open, it is marked closed and the empty-state search icon is
                    // re-enabled before updateFolderSearchToolbar runs.
                    if (activity.searchOpen) {
                        activity.apply {
                            searchOpen = false
                            binding.emptyState.ivSearch.isEnabled = true
                        }
                    }
                    AppUtils.updateFolderSearchToolbar(activity)
                    // Only the image branch shows a success toast; the video branch ends without
                    // one.
                    activity.showCustomToast(activity.getString(R.string.rename_successfull))
                }
                // Because mediaItem is non-null, this branch can run as well as, or instead of,
                // the image branch. The item is located in videoFiles by equality, and its entry
                // must be non-null, as the !! asserts.
                mediaItem?.let { renameModel ->
                    activity.selectedVideoItems.clear()
                    ViewUtils.updateSelectionBar(
                        activity, 0, activity.selectedVideoItems, { }
                    )
                    activity.binding.toolbar.root.isGone = true
                    val oldPosition = activity.videoFiles.indexOf(renameModel)
                    val oldItem = activity.videoFiles[oldPosition]!!
                    AppState.isAdsEnabled = false
                    val folderViewModel = activity.listViewModelLazy
                    // Keeps the old item's dateModified rather than the new file's; the index is -1.
                    val renamedItem = MediaItem(
                        title = value.file.name,
                        displayName = value.file.name,
                        path = value.file.path,
                        size = activity.videoFiles[oldPosition]!!.size,
                        dateModified = oldItem.dateModified,
                        isChecked = false,
                        uri = null,
                        file = value.file,
                        index = -1,
                    )
                    // The view model is updated only when the name actually changed; renaming
                    // a.mp4 to a.mp4 skips it. The launch on Dispatchers.IO is not awaited, so the
                    // adapter update below may run first.
                    if (oldItem.file.name != value.file.name) folderViewModel.viewModelScope.launch(
                        Dispatchers.IO
                    ) {
                        folderViewModel.replaceItem(
                            old = oldItem,
                            new = renamedItem,
                        )
                    }

                    // Unchecks every item, then swaps the entry in place. The cast requires
                    // videoFiles to be mutable at runtime, or it throws ClassCastException.
                    activity.videoFiles.forEach { item -> item?.isChecked = false }
                    (activity.videoFiles as MutableList<MediaItem?>)[oldPosition] = MediaItem(
                        title = value.file.name,
                        displayName = value.file.name,
                        path = value.file.path,
                        size = activity.videoFiles[oldPosition]!!.size,
                        dateModified = oldItem.dateModified,
                        isChecked = false,
                        uri = null,
                        file = value.file,
                        index = -1,
                    )
                    // Passes the modified videoFiles list itself to the adapter, together with a
                    // runnable holding the activity.
                    activity.videoMediaAdapter.updateItems(
                        activity.videoFiles,
                        runnableAction = FolderItemRunnable(activity, 3),
                    )
                    if (activity.searchOpen) {
                        activity.apply {
                            searchOpen = false
                            binding.emptyState.ivSearch.isEnabled = true
                        }
                    }
                    AppUtils.updateFolderSearchToolbar(activity)
                }
                // Runs after both branches, and also when neither item was supplied, so the
                // loading layer never stays up after a success.
                activity.loadingLayer.hide()
            }

            is ErrorResult -> {
                activity.loadingLayer.hide()
                // The message depends on the error's message and on the target name this handler
                // was built with.
                activity.showCustomToast(
                    getStatusMessage(
                        activity, value.message, fileName
                    )
                )
            }

            is DeleteLoading -> {
                // Rename flows emit this loading state, and the loading layer stays visible until
                // a success or error result hides it.
                activity.loadingLayer.show(activity.getString(R.string.please_wait))
            }
        }
    }
}
