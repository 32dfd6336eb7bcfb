/*
 * Takes the results of file rename and delete actions and updates the screen that started the
 * action, or forwards flow values into another coroutine context. The constructor's kind picks the
 * path. For kinds 0 through 9, emit casts each value to ActionResult and passes it to handle. Any
 * other kind, such as the 10 set by the secondary constructor, treats owner, item and label as a
 * context, its thread context elements and a downstream emit function. Inside handle, kind picks
 * the screen type that owner is cast to, and the result subtype picks the reaction: DeleteLoading
 * shows the loading layer, SuccessResult ends with a success toast after any data update that
 * screen needs, and ErrorResult hides the loader and shows the text from getStatusMessage. Because
 * item and label mean different things for each kind, the caller must pass objects that fit that
 * kind's casts, or a ClassCastException is thrown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.actions

import android.widget.FrameLayout
import app.ui.binding.ListScreenBinding as ActivityFolderItemBinding
import app.ui.binding.ActivitySearchBinding
import app.ui.binding.MediaFragmentBinding
import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity
import com.syneza.zip_extractor.ui.activities.documents.DocumentActivity
import com.syneza.zip_extractor.ui.activities.folderitem.FolderItemActivity
import com.syneza.zip_extractor.ui.activities.search.SearchActivity
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity
import com.syneza.zip_extractor.ui.fragments.home.HomeFragment
import app.media.events.ActionResult
import app.media.events.DeleteLoading
import app.media.events.ErrorResult
import app.media.events.SuccessResult
import file.MDocumentFile
import app.files.getStatusMessage
import app.files.updateEmptyState
import app.gallery.ImageMetaData
import app.media.model.MediaItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements
import app.media.MediaFragment
import app.media.MediaListFragment
import app.media.MediaPickerFragment2
import app.model.FileModel
import app.compress.tasks.DelayedRefreshAction
import app.media.util.AppUtils
import app.media.util.ViewUtils
import app.files.UiTask
import java.io.File
import kotlin.coroutines.CoroutineContext
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

// Reacts to rename and delete results for the screen chosen by [kind]
class ActionResultCollector(
    val owner: Any?,
    val item: Any?,
    val label: Any?,
    val kind: Int,
) : FlowCollector<Any?> {
    // Forwards every value to the downstream collector inside the given context
    constructor(downstream: FlowCollector<Any?>, emitContext: CoroutineContext) : this(emitContext, threadContextElements(emitContext), downstream::emit, 10)

    /**
     * The range check looks at kind, not at the value, so a screen collector casts every value to
     * ActionResult and throws on any other type. For kind 10 the value is handed unchanged to the
     * downstream emit inside owner's context, with item given as the thread context elements.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            in 0..9 -> handle(value as ActionResult)
            else -> withContextUndispatched(owner as CoroutineContext, value, item as Any, label as suspend (Any?) -> Unit)
        }
    }

    /**
     * emit calls this only with kinds 0 to 9, so from there the final else branch serves kind 9. A
     * direct call with any other kind also lands there and casts owner to MediaListFragment.
     */
    suspend fun handle(value: ActionResult) {
        when (kind) {
            // Rename on the search screen: item is the old FileModel, and label is the String
            // passed to getStatusMessage.
            0 -> {
                val activity = owner as SearchActivity
                when (value) {
                    is SuccessResult -> {
                        // Path, name and size come from the renamed file, with length() read from
                        // disk at this point, while the date and apkIcon are copied from the old
                        // model.
                        val fileModel = FileModel(
                            value.file.path,
                            value.file.name,
                            value.file,
                            false,
                            value.file.length(),
                            (item as FileModel).date,
                            item.apkIcon
                        )
                        item.checked = true
                        val list = activity.allFiles
                        // indexOf finds the item by FileModel equality. When it returns -1, the
                        // list and adapter are left as they are, but the toast, the loader hide
                        // and the search collapse still run.
                        val indexOf = list.indexOf(item)
                        if (indexOf != -1) {
                            list[indexOf] = fileModel
                            activity.clearSelection()
                            // Only the replaced position is notified, so no other row is rebound.
                            activity.commonAdapter.notifyItemChanged(indexOf)
                        }
                        AppUtils.showCustomToast(activity, activity.getString(R.string.rename_successfull))
                        activity.loadingLayer.hide()
                        (activity.binding as ActivitySearchBinding).searchToolbar.searchView.isIconified = true
                    }
                    is ErrorResult -> {
                        // On error the selection is cleared before the message is built from the
                        // error text and label.
                        activity.clearSelection()
                        val message = getStatusMessage(activity, value.message, label as String)
                        activity.loadingLayer.hide()
                        AppUtils.showCustomToast(activity, message)
                    }
                    is DeleteLoading -> activity.loadingLayer.show(activity.getString(R.string.please_wait))
                    else -> {}
                }
            }
            // Rename in the audio, compress and APK list: item is the old FileModel and label the
            // String for the error message.
            1 -> {
                val activity = owner as AudioCompressAndAPKFilesActivity
                when (value) {
                    is SuccessResult -> {
                        if (activity.searchVisible) AppUtils.hideSearch(activity, activity)
                        activity.loadingLayer.hide()
                        activity.pendingCount = 0
                        // Unlike kind 0, the size is copied from the old item instead of being
                        // read from the renamed file.
                        val renamedModel = FileModel(
                            value.file.path,
                            value.file.name,
                            value.file,
                            false,
                            (item as FileModel).size,
                            item.date,
                            item.apkIcon
                        )
                        item.checked = true
                        val list = activity.allFiles
                        // This search compares the file fields rather than whole models and stops
                        // at the first match. For example, with allFiles holding a, b and c and
                        // item.file equal to b's file, indexOf ends as 1.
                        var indexOf = -1
                        val iterator = list.iterator()
                        var index = 0
                        while (true) {
                            if (!iterator.hasNext()) break
                            if (iterator.next().file == item.file) {
                                indexOf = index
                                break
                            }
                            index++
                        }
                        // The hidden-file test calls first() on the new name, which throws
                        // NoSuchElementException for an empty name. A name such as .notes removes
                        // the entry when hidden files are off.
                        if (indexOf != -1) {
                            // Hidden files leave the list unless hidden files are shown
                            if (renamedModel.file.name.first() == '.' && !activity.lazyHelper.value.showHiddenFiles) {
                                list.removeAt(indexOf)
                            } else {
                                list[indexOf] = renamedModel
                                renamedModel.path = renamedModel.file.path
                            }
                            // The type refresh and the adapter update run only when the entry was
                            // found. The type refresh comes first, and then the whole list goes to
                            // replaceItemsWithCallback together with a DelayedRefreshAction.
                            activity.refreshForType(activity.getType())
                            val adapter = activity.getCommonAdapter()
                            // The cast requires allFiles to be an ArrayList at runtime.
                            adapter.replaceItemsWithCallback(list as ArrayList<Any>, DelayedRefreshAction(activity, adapter, 1))
                        }
                        AppUtils.showCustomToast(activity, activity.getString(R.string.rename_successfull))
                    }
                    is ErrorResult -> {
                        // The error path hides the loader and calls exitAppByStatus before the
                        // toast appears.
                        activity.loadingLayer.hide()
                        activity.exitAppByStatus()
                        AppUtils.showCustomToast(activity, getStatusMessage(activity, value.message, label as String))
                    }
                    is DeleteLoading -> activity.loadingLayer.show(activity.getString(R.string.please_wait))
                    else -> {}
                }
            }
            // Rename in MediaFragment: this branch updates no list. It only resets the host's
            // loading flag, the selection and the loader before the toast.
            2 -> {
                val fragment = owner as MediaFragment
                when (value) {
                    is SuccessResult -> {
                        fragment.hostActivity.setLoadingVisible(false)
                        fragment.clearSelection()
                        fragment.loadingLayer.hide()
                        AppUtils.showCustomToast(fragment.mContext, fragment.getString(R.string.rename_successfull))
                    }
                    is ErrorResult -> {
                        // The error path calls deselectAll, where the success path calls
                        // clearSelection.
                        fragment.deselectAll()
                        fragment.loadingLayer.hide()
                        val message = getStatusMessage(fragment.mContext, value.message, label as String)
                        AppUtils.showCustomToast(fragment.mContext, message)
                    }
                    is DeleteLoading -> fragment.loadingLayer.show(fragment.getString(R.string.please_wait))
                    else -> {}
                }
            }
            // Rename in internal storage: item is the old FileModel and label the String for the
            // error message.
            3 -> {
                val activity = owner as InternalStorageActivity
                when (value) {
                    is SuccessResult -> {
                        if (activity.searchVisible) activity.showAddressBar()
                        // The old item is found by equality in selectedList. The renamed file's
                        // name, not the model's, decides whether the entry is hidden.
                        val indexOf = activity.selectedList.indexOf(item)
                        // Hidden files leave the list unless hidden files are shown
                        if (indexOf != -1 && value.file.name.first() == '.' && !activity.itemAdapter.showHiddenFiles) {
                            activity.selectedList.removeAt(indexOf)
                        } else if (indexOf != -1) {
                            // If the item was not found, selectedList stays unchanged, yet
                            // submitList and updateLists still receive it.
                            activity.selectedList[indexOf] = FileModel(
                                value.file.path,
                                value.file.name,
                                value.file,
                                false,
                                (item as FileModel).size,
                                item.date,
                                item.apkIcon
                            )
                        }
                        val adapter = activity.contentAdapter
                        // contentAdapter may be null, and then the submit is skipped.
                        adapter?.submitList(activity.selectedList)
                        activity.loadingLayer.hide()
                        AppUtils.showCustomToast(activity, activity.getString(R.string.rename_successfull))
                        activity.updateLists(activity.selectedList)
                        // Selection mode is reset on both outcomes through the app.util2 helper,
                        // not through the AppUtils imported above.
                        app.util2.AppUtils.resetSelectionMode(activity)
                    }
                    is ErrorResult -> {
                        activity.loadingLayer.hide()
                        app.util2.AppUtils.resetSelectionMode(activity)
                        AppUtils.showCustomToast(activity, getStatusMessage(activity, value.message, label as String))
                    }
                    is DeleteLoading -> activity.loadingLayer.show(activity.getString(R.string.please_wait))
                    else -> {}
                }
            }
            // Rename of a document: item is the old MDocumentFile, whose file type, size and date
            // carry over to the new one.
            4 -> {
                val activity = owner as DocumentActivity
                when (value) {
                    is SuccessResult -> {
                        val documentViewModel = activity.documentViewModel
                        val oldDocument = item as MDocumentFile
                        val newFile = value.file
                        val newDocument = MDocumentFile(newFile, oldDocument.fileType, oldDocument.size, oldDocument.date)
                        // The old and new pair is posted only when the name actually changed.
                        // postValue allows the call off the main thread, and if several pairs are
                        // posted before observers run, they may see only the latest one.
                        if (oldDocument.file.name != newFile.name) {
                            documentViewModel.renameEvents.postValue(Pair(oldDocument, newDocument))
                        }
                        activity.loadingLayer.hide()
                        AppUtils.showCustomToast(activity, activity.getString(R.string.rename_successfull))
                    }
                    is ErrorResult -> {
                        activity.loadingLayer.hide()
                        // On error the view model is marked finished. The success path does not
                        // call markFinished.
                        activity.documentViewModel.markFinished()
                        AppUtils.showCustomToast(activity, getStatusMessage(activity, value.message, label as String))
                    }
                    is DeleteLoading -> activity.loadingLayer.show(activity.getString(R.string.please_wait))
                    else -> {}
                }
            }
            // Rename from the home screen's recent files: item is the old java.io.File and label
            // the String for the error message.
            5 -> {
                val fragment = owner as HomeFragment
                when (value) {
                    is SuccessResult -> {
                        val oldFile = item as File
                        val newFile = value.file
                        val list = fragment.recentFiles
                        // Any exception from the search or the replacement is swallowed, so the
                        // toast, the loader hide and refreshData still run afterward.
                        try {
                            var indexOf = -1
                            val iterator = list.iterator()
                            var index = 0
                            while (iterator.hasNext()) {
                                // Matching compares names only, so the first recent entry whose
                                // name equals the old file's name is replaced, whatever its
                                // folder.
                                if (iterator.next().file.name == oldFile.name) {
                                    indexOf = index
                                    break
                                }
                                index++
                            }
                            if (indexOf != -1) {
                                // Size and date are read from the renamed file on disk, and
                                // apkIcon is null.
                                list[indexOf] = FileModel(
                                    newFile.path,
                                    newFile.name,
                                    newFile,
                                    false,
                                    newFile.length(),
                                    newFile.lastModified(),
                                    null
                                )
                                // run() executes the task on the calling thread, and only when an
                                // entry was replaced.
                                UiTask(fragment, 1).run()
                            }
                        } catch (e: Exception) {
                        }
                        AppUtils.showCustomToast(fragment.getHomeActivity(), fragment.getString(R.string.rename_successfull))
                        fragment.loadingLayer.hide()
                        // refreshData(true) runs after the local update, whether or not the entry
                        // was found.
                        fragment.refreshData(true)
                    }
                    is ErrorResult -> {
                        fragment.loadingLayer.hide()
                        // The error path runs the same UiTask as a successful replacement, right
                        // after hiding the loader.
                        UiTask(fragment, 1).run()
                        AppUtils.showCustomToast(fragment.getAppContext(), getStatusMessage(fragment.getAppContext(), value.message, label as String))
                    }
                    is DeleteLoading -> fragment.loadingLayer.show(fragment.getString(R.string.please_wait))
                    else -> {}
                }
            }
            // Delete in the media picker. item is the list of deleted ImageMetaData, and label is
            // the FrameLayout, which may be null, handed to updateEmptyState.
            6 -> {
                val fragment = owner as MediaPickerFragment2
                when (value) {
                    is SuccessResult -> {
                        // The removal happens before dataChanged and the empty-view update, so the
                        // count passed to updateEmptyState excludes the deleted entries.
                        fragment.tempList.removeAll(item as List<ImageMetaData>)
                        fragment.mediaViewModel.hasLoaded = true
                        fragment.clearSelection()
                        fragment.loadingLayer.hide()
                        AppUtils.showCustomToast(fragment.mContext, fragment.getString(R.string.delete_successfullly))
                        (fragment.getBinding() as MediaFragmentBinding).emptyLayout.root.updateEmptyState(fragment.tempList.size, label as FrameLayout?)
                    }
                    is ErrorResult -> {
                        fragment.loadingLayer.hide()
                        // Delete errors pass an empty string in place of label, because label here
                        // is a FrameLayout.
                        AppUtils.showCustomToast(fragment.mContext, getStatusMessage(fragment.mContext, value.message, ""))
                    }
                    is DeleteLoading -> fragment.loadingLayer.show(fragment.mContext.getString(R.string.please_wait))
                    else -> {}
                }
            }
            // Delete in a folder view. Unlike the other kinds, any result that is not recognised
            // hides the loader here.
            7 -> {
                val activity = owner as FolderItemActivity
                when (value) {
                    is SuccessResult -> {
                        activity.loadingLayer.hide()
                        // For images, a non-null item only signals that images were deleted. The
                        // entries removed come from selectedImageItems, not from item.
                        if (item as List<*>? != null) {
                            activity.selectedImages.removeAll(activity.selectedImageItems)
                            activity.imageMediaAdapter.setItems(activity.selectedImages)
                            if (activity.searchOpen) {
                                activity.searchOpen = false
                                (activity.binding as ActivityFolderItemBinding).emptyState.searchView.isIconified = true
                            }
                            (activity.binding as ActivityFolderItemBinding).emptyState.root.updateEmptyState(activity.selectedImages.size, null)
                            activity.clearImageSelection()
                        }
                        // For videos, label itself is the list of deleted items, and a null label
                        // skips this block.
                        val list = label as List<MediaItem>?
                        if (list != null) {
                            // Subtracting a set removes every occurrence of each deleted item.
                            // Null entries may remain in videoFiles and are filtered out only for
                            // the adapter.
                            activity.videoFiles -= list.toSet()
                            activity.videoMediaAdapter.setItems(activity.videoFiles.filterNotNull())
                            if (activity.searchOpen) {
                                activity.searchOpen = false
                                (activity.binding as ActivityFolderItemBinding).emptyState.searchView.isIconified = true
                            }
                            (activity.binding as ActivityFolderItemBinding).emptyState.root.updateEmptyState(activity.videoFiles.size, null)
                            activity.clearSelection()
                        }
                        AppUtils.showCustomToast(activity, activity.getString(R.string.delete_successfullly))
                    }
                    is ErrorResult -> {
                        activity.loadingLayer.hide()
                        AppUtils.showCustomToast(activity, getStatusMessage(activity, value.message, ""))
                    }
                    is DeleteLoading -> activity.loadingLayer.show(activity.getString(R.string.please_wait))
                    else -> activity.loadingLayer.hide()
                }
            }
            // Rename in the media picker: item is the old java.io.File and label the String for
            // the error message.
            8 -> {
                val fragment = owner as MediaPickerFragment2
                when (value) {
                    is SuccessResult -> {
                        val oldFile = item as File
                        val newFile = value.file
                        val mediaViewModel = fragment.mediaViewModel
                        // replaceItem receives a newly built ImageMetaData for the old file, not
                        // the stored instance, and its size and date are read after the rename has
                        // taken place.
                        val oldImage = ImageMetaData(
                            oldFile.name,
                            oldFile.name,
                            oldFile.path,
                            oldFile.length(),
                            false,
                            null,
                            oldFile,
                            oldFile.lastModified()
                        )
                        // The replacement copies name, path, length and lastModified from the
                        // renamed file, with the same false and null values as the old entry.
                        mediaViewModel.replaceItem(
                            oldImage,
                            ImageMetaData(
                                newFile.name,
                                newFile.name,
                                newFile.path,
                                newFile.length(),
                                false,
                                null,
                                newFile,
                                newFile.lastModified()
                            )
                        )
                        fragment.clearSelection()
                        fragment.loadingLayer.hide()
                        AppUtils.showCustomToast(fragment.mContext, fragment.getString(R.string.rename_successfull))
                    }
                    is ErrorResult -> {
                        // On error the selection is reset with resetSelection, while success uses
                        // clearSelection.
                        fragment.resetSelection()
                        fragment.loadingLayer.hide()
                        val statusMessage = getStatusMessage(fragment.mContext, value.message, label as String)
                        AppUtils.showCustomToast(fragment.mContext, statusMessage)
                    }
                    is DeleteLoading -> fragment.loadingLayer.show(fragment.getString(R.string.please_wait))
                    else -> {}
                }
            }
            else -> {
                // Delete in MediaListFragment: item is the list of deleted MediaItem, and label is
                // a FrameLayout, possibly null, for updateEmptyState.
                val fragment = owner as MediaListFragment
                when (value) {
                    is SuccessResult -> {
                        fragment.mediaViewModel.loading = true
                        // The deleted items are removed before the adapter and the empty view are
                        // updated, so both see the reduced count.
                        fragment.pendingFiles.removeAll(item as List<MediaItem>)
                        // mediaAdapter is asserted non-null, so a null adapter throws
                        // NullPointerException before the loader is hidden.
                        fragment.mediaAdapter!!.replaceItems(fragment.pendingFiles)
                        fragment.clearSelection()
                        fragment.loadingLayer.hide()
                        AppUtils.showCustomToast(fragment.mContext, fragment.getString(R.string.delete_successfullly))
                        (fragment.getBinding() as MediaFragmentBinding).emptyLayout.root.updateEmptyState(fragment.pendingFiles.size, label as FrameLayout?)
                    }
                    is ErrorResult -> {
                        fragment.clearSelection()
                        fragment.loadingLayer.hide()
                        // As in kind 6, an empty string replaces label, which here is a
                        // FrameLayout rather than a name.
                        AppUtils.showCustomToast(fragment.mContext, getStatusMessage(fragment.mContext, value.message, ""))
                    }
                    is DeleteLoading -> fragment.loadingLayer.show(fragment.mContext.getString(R.string.please_wait))
                    else -> {}
                }
            }
        }
    }
}
