/*
 * Routes MediaFragment callbacks by the switchId fixed at construction: 0 handles bottom-menu
 * action events, 1 toggles select-all, and any other value applies a new image list. Delete and
 * rename store a TaskDispatcher's bound invoke as the host activity's onSelectAllCallback, then
 * pass that same callback to requestStoragePermission. Compress checks for clashing file names
 * first, and either starts compression or opens a duplicate-files sheet. Share launches a
 * compression flow. Select-all marks every adapter row, refills owner.selectedItems and registers
 * a switchId 0 instance for the menu.
 */
package app.media

import android.util.Log
import android.view.View
import app.dialog.DuplicateFilesBottomSheet
import app.gallery.ImageMetaData
import app.media.events.ActionCallback
import app.media.events.AddImagesEvent
import app.media.events.CompressItems
import app.media.events.DeleteItems
import app.media.events.RemoveImagesEvent
import app.media.events.RenameItem
import app.media.events.ShareItems
import app.media.listeners.ViewActionListener
import app.media.util.AppUtils
import app.media.util.ViewUtils
import app.dispatch4.TaskDispatcher
import app.gallery.ImageFolder
import java.io.File
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.files.requestStoragePermission
import util.showCustomToast

class MediaBrowserCallbackLambda(
    private val owner: MediaFragment,
    private val switchId: Int,
) : Function1<Any?, Unit> {
    /**
     * p1 is cast according to switchId: ActionCallback for 0, Boolean for 1, and a List otherwise.
     * A value of the wrong kind throws ClassCastException at the cast.
     */
    override fun invoke(p1: Any?) {
        when (switchId) {
            0 -> {
                val event = p1 as ActionCallback
                when (event) {
                    is DeleteItems -> {
                        val itemsToDelete = event.deleteItems
                        val deletedItems = mutableListOf<ImageMetaData>()

                        // The empty deletedItems list goes to the dispatcher along with the
                        // selection. It is assigned before the permission call, so the activity
                        // field and the argument are the same reference.
                        owner.hostActivity.onSelectAllCallback =
                            TaskDispatcher(
                                itemsToDelete,
                                owner,
                                deletedItems, 7
                            )::invoke

                        // Every item must be an ImageFolder. The list holds the file of each image
                        // across all selected folders, so two folders of 3 and 2 images give 5
                        // files.
                        val selectedDirectories = itemsToDelete.flatMap { (it as ImageFolder).images }.map { it.file }.toMutableList()

                        requestStoragePermission(
                            owner.hostActivity,
                            owner.hostActivity.secondResultLauncher,
                            owner.hostActivity.adManager,
                            allowedParent = selectedDirectories,
                            owner.hostActivity.onSelectAllCallback
                        )
                    }

                    is RenameItem -> {
                        val item = event.item
                        val newName = event.newName

                        owner.hostActivity.onSelectAllCallback =
                            TaskDispatcher(
                                owner,
                                item,
                                newName, 8
                            )::invoke

                        // Only the parent directory of the folder's first image is passed, so
                        // images[0] requires a non-empty folder.
                        requestStoragePermission(
                            owner.hostActivity,
                            owner.hostActivity.secondResultLauncher,
                            owner.hostActivity.adManager,
                            allowedParent = AppUtils.singletonListOf((item as ImageFolder).images[0].file.parentFile),
                            owner.hostActivity.onSelectAllCallback
                        )


                    }

                    is CompressItems -> {
                        val images = mutableListOf<ImageMetaData>()
                        event.compressItems.forEach { item -> images.addAll((item as ImageFolder).images) }
                        val copyFile = images.map { item -> File(item.path) }.toMutableList()
                        // Groups by bare file name only, so files in different directories can
                        // clash. For example, a/x.jpg, b/x.jpg and c/y.jpg leave {x.jpg: [a/x.jpg,
                        // b/x.jpg]} once single-member groups are dropped.
                        val duplicateNameMap = copyFile
                            .groupBy { it.name }
                            .filter { it.value.size > 1 }

                        // Every member of each clashing group is kept, so the example above yields
                        // two files, not one.
                        val allDuplicateFiles = duplicateNameMap.values.flatten()
                        // With no clashes, compression starts at once on a copy of the list.
                        // Otherwise the sheet receives all files plus the clashing ones, and its
                        // listener carries the compress options.
                        if (allDuplicateFiles.isEmpty()) {
                            owner.showCompressLoading(
                                ArrayList(copyFile),
                                compressData = event.compressOptions
                            )
                        } else {
                            // If the fragment is detached from its activity, nothing is shown and
                            // the request is dropped.
                            owner.activity?.let {
                                DuplicateFilesBottomSheet(
                                    activity = it,
                                    allFiles = ArrayList(copyFile),
                                    existingFiles = ArrayList(allDuplicateFiles),
                                    selectionListener = DuplicatesCompressListener(
                                        owner = owner,
                                        switchId = 10,
                                        compressOptions = event.compressOptions
                                    )

                                ).show()
                            }
                        }


                    }

                    is ShareItems -> {
                        val images = mutableListOf<ImageMetaData>()
                        event.shareItems.forEach { item -> images.addAll((item as ImageFolder).images) }
                        val copyFile = images.map { item -> File(item.path) }.toMutableList()
                        // requireContext throws when the fragment is detached, so it is read here,
                        // before the launch, rather than inside the coroutine.
                        val context = owner.requireContext()
                        owner.lifecycleScope.launch {
                            CollectFileCompressionFlow(
                                fragment = owner,
                                context = context,
                                items = copyFile,
                            ).run()
                        }
                    }

                    else -> {}
                }
            }

            // The lambda is built and called at once with p1 cast to Boolean. runCatching turns
            // any thrown error into a toast of its message, which reads "null" when the message is
            // absent.
            1 -> ({ isActiveMode: Boolean ->
                runCatching {
                    val itemsList = owner.mediaAdapter.currentList

                    // Flags are changed in place on the current rows, so notifyDataSetChanged at
                    // the end is needed to redraw them.
                    itemsList.forEach { item ->
                        (item as ImageFolder).isChecked = isActiveMode
                    }

                    val selection = owner.selectedItems
                    // Clearing first means both branches start from an empty selection, and
                    // deactivating leaves it empty.
                    selection.clear()

                    if (isActiveMode) {
                        selection.addAll(owner.mediaAdapter.currentList as List<ImageFolder>)
                        ViewUtils.setVisibleOrGone(owner.binding.bottomMenu.root, true)
                        // A new switchId 0 instance sends actions chosen from the bottom menu back
                        // to the event branch above. The count equals the number of listed rows.
                        ViewUtils.updateSelection(
                            owner,
                            count = selection.size,
                            items = selection,
                            MediaBrowserCallbackLambda(owner, 0)
                        )
                        // postValue delivers on the main thread later, and only the latest of
                        // several posts made before delivery is seen.
                        owner.mediaViewModel.shareTargets.postValue(
                            AddImagesEvent(selection)
                        )
                    } else {
                        ViewUtils.setVisibleOrGone(owner.binding.bottomMenu.root, false)
                        owner.mediaViewModel.shareTargets.postValue(RemoveImagesEvent(selection))
                    }
                    owner.mediaAdapter.notifyDataSetChanged()
                }.onFailure { error ->
                    owner.requireContext().showCustomToast(error.message.toString())
                }
            })(p1 as Boolean)

            else -> {
                // A non-empty list is copied into pendingItems and shown, and the empty state is
                // hidden if it is visible. A native ad is then loaded while the ad frame is
                // hidden.
                val imageList = p1 as List<ImageMetaData>

                if (imageList.isNotEmpty()) {
                    owner.pendingItems = imageList.toMutableList()
                    owner.mediaAdapter.submitList(imageList)
                    if (owner.binding.emptyLayout.root.visibility == View.VISIBLE) {
                        owner.binding.emptyLayout.root.visibility = View.GONE
                    }
                    Log.d("TEST_TAG_MEDIA", "viewModelObserver: ")
                    owner.hostActivity.loadNativeAd()
                    owner.hostActivity.hideAdFrame()
                } else {
                    // For an empty list, the adapter and pendingItems are emptied. The empty state
                    // shows only if the adapter's current list is already empty, while the ad
                    // frame is shown regardless.
                    owner.mediaAdapter.submitList(imageList)
                    owner.pendingItems.clear()

                    if (owner.mediaAdapter.currentList.isEmpty()) {
                        owner.binding.emptyLayout.root.visibility = View.VISIBLE
                    }
                    owner.hostActivity.showAdFrame()
                }
            }
        }
    }
}
