/*
 * Does the same routing for MediaPickerFragment, working on AudioEntry items and their MediaItem
 * lists instead of image folders. switchId 0 handles delete, rename, compress and share events, 1
 * applies a new list through the adapter's updateData, and any other value toggles select-all.
 * Those last two are the reverse of MediaBrowserCallbackLambda's numbering. Delete and rename
 * store a TaskDispatcher as the host's onSelectAllCallback before handing it to
 * requestStoragePermission. Turning select-all off here also refreshes the selection UI, and both
 * states post to searchViewModel.renamedImages.
 */
package app.media

import android.view.View
import app.dialog.DuplicateFilesBottomSheet
import app.media.events.ActionCallback
import app.media.events.AddVideos
import app.media.events.CompressItems
import app.media.events.DeleteItems
import app.media.events.RemoveVideos
import app.media.events.RenameItem
import app.media.events.ShareItems
import app.media.listeners.ViewActionListener
import app.dispatch4.TaskDispatcher
import app.media.model.AudioEntry
import app.media.model.MediaItem
import app.media.util.AppUtils
import app.media.util.ViewUtils
import java.io.File
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.files.requestStoragePermission
import util.showCustomToast

class MediaPickerCallbackLambda(
    private val owner: MediaPickerFragment,
    private val switchId: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (switchId) {
            0 -> {
                val event = p1 as ActionCallback
                when (event) {
                    is DeleteItems -> {
                        val itemsToProcess = event.deleteItems
                        // Starts empty and is handed to the dispatcher with the selection. Each
                        // item must be an AudioEntry, and the target list holds the file of every
                        // MediaItem across the selection.
                        val processedBytes = mutableListOf<MediaItem>()
                        val targetDirectories = itemsToProcess.flatMap { (it as AudioEntry).items }.map { it.file }.toMutableList()

                        // Assigned before the permission call, so the activity field and the
                        // callback argument refer to the same bound invoke.
                        owner.hostActivity.onSelectAllCallback =
                            TaskDispatcher(
                                itemsToProcess,
                                owner, processedBytes, 10
                            )::invoke

                        requestStoragePermission(
                            owner.hostActivity,
                            owner.hostActivity.secondResultLauncher,
                            owner.hostActivity.adManager,
                            targetDirectories,
                            owner.hostActivity.onSelectAllCallback
                        )
                    }

                    is RenameItem -> {
                        val itemToRename = event.item
                        val newFileName = event.newName

                        owner.hostActivity.onSelectAllCallback =
                            TaskDispatcher(owner, itemToRename, newFileName, 11)::invoke
                        // Only the first item's parent directory is passed, so items[0] needs a
                        // non-empty entry. It is computed after the callback is stored.
                        val parentDir = (itemToRename as AudioEntry).items[0].file.parentFile
                        requestStoragePermission(
                            owner.hostActivity,
                            owner.hostActivity.secondResultLauncher,
                            owner.hostActivity.adManager,
                            allowedParent = AppUtils.singletonListOf(parentDir),
                            owner.hostActivity.onSelectAllCallback
                        )
                    }

                    is CompressItems -> {
                        val selectedItems = mutableListOf<MediaItem>()
                        event.compressItems.forEach { selectedItems.addAll((it as AudioEntry).items) }

                        // This list is read-only, and ArrayList copies of it are passed on both
                        // paths below.
                        val filesToCompress = selectedItems.map { File(it.path) }

                        // Clashes are judged by file name alone: a/song.mp3, b/song.mp3 and
                        // c/tune.mp3 leave one group of two.
                        val duplicateNameMap = filesToCompress
                            .groupBy { it.name }
                            .filter { it.value.size > 1 }

                        val allDuplicateFiles = duplicateNameMap.values.flatten()

                        // With no clashes, compressFiles runs directly. Otherwise the sheet gets
                        // all files, every clashing one, and a listener built with switchId 13 and
                        // the options.
                        if (allDuplicateFiles.isEmpty()) {
                            owner.compressFiles(
                                ArrayList(filesToCompress),
                                compressData = event.compressOptions
                            )
                        } else {
                            // Nothing is shown if the fragment has no activity.
                            owner.activity?.let {
                                DuplicateFilesBottomSheet(
                                    activity = it,
                                    allFiles = ArrayList(filesToCompress),
                                    existingFiles = ArrayList(allDuplicateFiles),
                                    selectionListener = DuplicatesCompressListener(
                                        owner = owner,
                                        switchId = 13,
                                        compressOptions = event.compressOptions
                                    )

                                ).show()
                            }
                        }
                    }

                    is ShareItems -> {
                        val allItems = mutableListOf<MediaItem>()
                        event.shareItems.forEach { folder -> allItems.addAll((folder as AudioEntry).items) }
                        val filesToShare = allItems.map { item -> File(item.path) }.toMutableList()
                        // Read before launching, because requireContext throws once the fragment
                        // is detached.
                        val context = owner.requireContext()
                        // CollectCompressionFlow runs in the fragment's lifecycle scope and stops
                        // when that scope is cancelled.
                        owner.lifecycleScope.launch {
                            CollectCompressionFlow(
                                fragment = owner,
                                context = context,
                                items = filesToShare,
                            ).run()
                        }
                    }

                    else -> {}
                }
            }

            1 -> {
                val audioList = p1 as List<AudioEntry>

                // A non-empty list is copied into pendingItems, pushed to the adapter and hides
                // the empty state. An ad is then loaded and the ad frame hidden.
                if (audioList.isNotEmpty()) {
                    owner.pendingItems = audioList.toMutableList()
                    owner.mediaAdapter.updateData(audioList)
                    if (owner.binding.emptyLayout.root.visibility == View.VISIBLE) {
                        owner.binding.emptyLayout.root.visibility = View.GONE
                    }
                    owner.hostActivity.loadNativeAd()
                    owner.hostActivity.hideAdFrame()
                } else {
                    // The empty case clears pendingItems. Both the empty state and the ad frame
                    // appear only when the adapter's current list is empty.
                    owner.mediaAdapter.updateData(audioList)
                    owner.pendingItems.clear()

                    if (owner.mediaAdapter.currentList.isEmpty()) {
                        owner.binding.emptyLayout.root.visibility = View.VISIBLE
                        owner.hostActivity.showAdFrame()
                    }
                }
            }

            else -> ({ isActiveMode: Boolean ->
                runCatching {
                    // This lambda is invoked at once with p1 as Boolean. Failures become a toast
                    // whose text is "null" if the error has no message.
                    val itemsList = owner.mediaAdapter.currentList

                    // isChecked is flipped on each current row in place, so notifyDataSetChanged
                    // at the end redraws them.
                    itemsList.forEach { item ->
                        (item as AudioEntry).isChecked = isActiveMode
                    }

                    val selection = owner.selectedItems
                    // Emptied before either branch, so on deactivation the selection stays empty.
                    selection.clear()

                    if (isActiveMode) {
                        selection.addAll(owner.mediaAdapter.currentList as List<AudioEntry>)

                        ViewUtils.setVisibleOrGone(owner.binding.bottomMenu.root, true)

                        // Passing a switchId 0 instance sends bottom-menu actions back into the
                        // event branch. The count equals the number of rows.
                        ViewUtils.updateSelection(
                            owner,
                            count = selection.size,
                            items = selection,
                            MediaPickerCallbackLambda(owner, 0)
                        )
                        // postValue delivers on the main thread, keeping only the last value
                        // posted before delivery.
                        owner.searchViewModel.renamedImages.postValue(
                            AddVideos(selection)
                        )

                    } else {
                        ViewUtils.setVisibleOrGone(owner.binding.bottomMenu.root, false)
                        // The selection was cleared above, so this reports count 0 with an empty
                        // list and a listener that ignores events.
                        ViewUtils.updateSelection(
                            owner,
                            count = selection.size,
                            items = selection
                        ) { }
                        owner.searchViewModel.renamedImages.postValue(
                            RemoveVideos(selection)
                        )
                    }

                    owner.mediaAdapter.notifyDataSetChanged()
                }.onFailure { error ->
                    owner.requireContext().showCustomToast(error.message.toString())
                }
            })(p1 as Boolean)
        }
    }
}
