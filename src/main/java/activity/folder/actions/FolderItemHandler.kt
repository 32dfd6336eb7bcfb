/*
 * Routes events from FolderItemActivity's album screen by a mode fixed at construction. invoke
 * casts its argument, then passes it to handleList (loaded image or video lists), handleCallback
 * (delete, rename, compress, open and share on images or videos) or handleClick (back, details,
 * search and layout buttons). Delete and rename don't touch files here: they store a callback in
 * activity.permissionCallback and hand the same callback to requestStoragePermission.
 * DeleteItemsAction is the callback used for delete; it collects the view model's delete results
 * on the activity's lifecycle scope.
 */
package activity.folder.actions

import android.content.Intent
import android.net.Uri
import android.os.StrictMode
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.DuplicateFilesBottomSheet
import app.dispatch4.TaskDispatcher
import androidx.lifecycle.lifecycleScope
import app.actions.ActionResultCollector
import kotlinx.coroutines.launch
import app.extract.FileDetailsDialog
import app.files.AppState
import app.files.getStatusMessage
import app.files.requestStoragePermission
import app.files.setupSearchView
import app.gallery.ImageMetaData
import app.media.model.MediaItem
import app.media.events.ActionCallback
import app.media.events.CompressItems
import app.media.events.DeleteItems
import app.media.events.FileActionEvent
import app.media.events.RenameItem
import app.media.events.ShareItems
import app.media.util.ViewUtils
import app.ui.binding.ListScreenBinding
import com.syneza.zip_extractor.ui.activities.folderitem.FolderItemActivity
import exceptions.TaggedException
import java.io.File
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/**
 * Each instance serves one event source. mode decides both the argument type invoke expects and
 * the branch taken inside the handler, so a mode paired with the wrong argument type fails with
 * ClassCastException.
 */
class FolderItemHandler(
    private val activity: FolderItemActivity,
    private val mode: Int
): (Any?) -> Unit {
    /**
     * Modes 0 and 6 take an ActionCallback, 2 to 5 take a View, and 1 or any unlisted mode takes a
     * List. Inside the handlers, mode 0 means images and 6 means videos; mode 1 means images and
     * other list modes mean videos.
     */
    override fun invoke(p: Any?) {
        when (mode) {
            0 -> handleCallback(p as ActionCallback)
            1 -> handleList(p as List<*>)
            2 -> handleClick(p as View)
            3 -> handleClick(p as View)
            4 -> handleClick(p as View)
            5 -> handleClick(p as View)
            6 -> handleCallback(p as ActionCallback)
            else -> handleList(p as List<*>)
        }
    }

    /**
     * A non-empty list replaces the activity's image or video data and refreshes the matching
     * adapter. An empty list changes no data and only makes the header root visible.
     */
    @Suppress("UNCHECKED_CAST")
    private fun handleList(list: List<*>) {
        val activity = activity
        when (mode) {
            1 -> {
                when {
                    list.isNotEmpty() -> {
                        // Clearing before addAll makes the new list replace the old one. For
                        // example, 3 old images and 5 new ones leave 5, not 8. imageFiles is the
                        // same list object as selectedImages, so the adapter receives the
                        // activity's own list.
                        activity.selectedImages.clear()
                        val imageFiles = activity.selectedImages
                        imageFiles.addAll(list as List<ImageMetaData>)
                        activity.imageMediaAdapter.setItems(imageFiles)
                    }
                    else -> {
                        (activity.binding as ListScreenBinding).header.root.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                when {
                    list.isNotEmpty() -> {
                        // toMutableList makes a new list, so activity.videoFiles is a separate
                        // copy from the list object passed to submitList.
                        activity.videoFiles = (list as List<MediaItem>).toMutableList()
                        activity.videoMediaAdapter.submitList(list, FolderItemRunnable(activity, 1))
                    }
                    else -> {
                        (activity.binding as ListScreenBinding).header.root.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Mode 0 treats every item as ImageMetaData; any other mode treats items as MediaItem. An
     * ActionCallback that matches none of the five subtypes is ignored.
     */
    private fun handleCallback(callback: ActionCallback) {
        val activity = activity
        when (mode) {
            0 -> {
                when (callback) {
                    is DeleteItems -> {
                        val deleteItems = callback.deleteItems
                        // Two lists are kept: the Files to delete and the original items, which
                        // DeleteItemsAction passes on so the image list can be updated afterwards.
                        val files = deleteItems.map { (it as ImageMetaData).file }.toMutableList()
                        // Nothing is deleted at this point. Deletion runs only when this stored
                        // callback is invoked, and the same callback is also passed to
                        // requestStoragePermission.
                        activity.permissionCallback = DeleteItemsAction(activity, files, deleteItems, 0)
                        requestStoragePermission(activity, activity.storagePermissionLauncher, activity.fileList, files, activity.permissionCallback)
                    }
                    is RenameItem -> {
                        val imageMetaData = callback.item as ImageMetaData
                        // The TaskDispatcher is created and invoked only when the callback runs,
                        // so it gets the item and new name captured now. The video branch does the
                        // same with 4 in place of 3.
                        activity.permissionCallback = { TaskDispatcher(activity, imageMetaData, callback.newName, 3)() }
                        requestStoragePermission(activity, activity.storagePermissionLauncher, activity.fileList, listOf(imageMetaData.file), activity.permissionCallback)
                    }
                    is CompressItems -> {
                        val compressItems = callback.compressItems
                        // Compression builds Files from each item's path, whereas delete and
                        // rename for images use the item's file property.
                        val fileList = compressItems.map { File((it as ImageMetaData).path) }
                        // If no duplicates are found, compression starts at once. Otherwise the
                        // bottom sheet is shown with the full list and the duplicates, and
                        // FolderItemListHandler carries compressOptions so that compression can
                        // still run after the user chooses.
                        val duplicateFiles = activity.findDuplicateFiles(ArrayList(fileList))

                        val compressOptions = callback.compressOptions
                        if (duplicateFiles.isEmpty()) {
                            // The final argument is true on this image path and false on the video
                            // path below.
                            ViewUtils.compressFiles(activity, fileList.toMutableList(), compressOptions, true)
                        } else {
                            val duplicateFilesBottomSheet = DuplicateFilesBottomSheet(activity,
                                fileList.toMutableList(),
                                ArrayList<Any>(duplicateFiles),
                                FolderItemListHandler(activity, compressOptions, 0))
                            duplicateFilesBottomSheet.show()
                        }
                    }
                    is FileActionEvent -> {
                        val imageMetaData = callback.item as ImageMetaData
                        // Any exception from openFile is caught and reported with a short
                        // message.
                        try {
                            ViewUtils.openFile(activity, File(imageMetaData.path))
                        } catch (e: Exception) {
                            Toast.makeText(activity, R.string.no_app_found_to_open_this_file, Toast.LENGTH_SHORT).show()
                        }
                    }
                    is ShareItems -> {
                        val shareFiles = callback.shareItems
                        try {
                            // The limit counts every shareItems entry before the isChecked filter.
                            // For example, 120 items with 30 checked are still rejected. The
                            // exception is caught below and shown, so nothing is shared.
                            if (shareFiles.size > 100) {
                                throw TaggedException("Limit for sharing files is 100", 4)
                            }
                            // A single SEND_MULTIPLE intent carries every shared URI in its STREAM
                            // extra.
                            val shareIntent = Intent().apply {
                                action = "android.intent.action.SEND_MULTIPLE"
                                putExtra("android.intent.extra.SUBJECT", "Share Media")
                            }

                            val uris = ArrayList<Uri>()
                            val list3 = ArrayList<ImageMetaData>()
                            // Only checked entries are shared. For example, 5 entries with 2
                            // checked give 2 URIs.
                            for (element in shareFiles) {
                                if ((element as ImageMetaData).isChecked) {
                                    list3.add(element)
                                }
                            }

                            for (item in list3) {
                                // The authority is the app's package name plus ".provider".
                                // FileProvider.getUriForFile throws if a file is outside the
                                // provider's configured paths; the catch below shows that as a
                                // toast.
                                val fileUri = FileProvider.getUriForFile(activity, "${activity.applicationContext.packageName}.provider", item.file)
                                uris.add(fileUri)
                                shareIntent.type = "*/*"
                            }

                            shareIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris)
                            activity.imagePicker.launch(shareIntent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // getStatusMessage receives the exception message (for the limit case,
                            // "Limit for sharing files is 100") together with a fallback text.
                            Toast.makeText(activity, getStatusMessage(activity, e.message, "Unable to share files"), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }

            else -> {
                // The video path mirrors the image path with MediaItem. Its delete builds Files
                // from each path instead of reading the file property.
                when (callback) {
                    is DeleteItems -> {
                        val videoFiles = ArrayList<File>()
                        val sortedFiles = callback.deleteItems

                        for (media in sortedFiles) {
                            val file = File((media as MediaItem).path)
                            videoFiles.add(file)
                        }

                        // Mode 1 makes DeleteItemsAction pass these items as the video list.
                        activity.permissionCallback = DeleteItemsAction(activity, videoFiles, sortedFiles, 1)
                        requestStoragePermission(activity, activity.storagePermissionLauncher, activity.fileList, videoFiles, activity.permissionCallback)
                    }
                    is RenameItem -> {
                        val mediaItem = callback.item as MediaItem
                        activity.permissionCallback = { TaskDispatcher(activity, mediaItem, callback.newName, 4)() }
                        requestStoragePermission(activity, activity.storagePermissionLauncher, activity.fileList, listOf(mediaItem.file), activity.permissionCallback)
                    }
                    is CompressItems -> {
                        val compressItems = callback.compressItems
                        val fileList = compressItems.map { File((it as MediaItem).path) }
                        val duplicateFiles = activity.findDuplicateFiles(ArrayList(fileList))

                        val compressOptions = callback.compressOptions
                        if (duplicateFiles.isEmpty()) {
                            ViewUtils.compressFiles(activity, fileList.toMutableList(), compressOptions, false)
                        } else {
                            val duplicateFilesBottomSheet = DuplicateFilesBottomSheet(activity,
                                fileList.toMutableList(),
                                ArrayList<Any>(duplicateFiles),
                                FolderItemListHandler(activity, compressOptions, 1))
                            duplicateFilesBottomSheet.show()
                        }
                    }
                    is FileActionEvent -> {
                        val mediaItem = callback.item as MediaItem
                        try {
                            ViewUtils.openFile(activity, File(mediaItem.path))
                        } catch (e: Exception) {
                            Toast.makeText(activity, R.string.no_app_found_to_open_this_file, Toast.LENGTH_SHORT).show()
                        }
                    }
                    is ShareItems -> {
                        val videoFiles = callback.shareItems
                        try {
                            // As on the image path, the limit counts every entry before the
                            // isChecked filter.
                            if (videoFiles.size > 100) {
                                throw TaggedException("Limit for sharing files is 100", 4)
                            }
                            val shareIntent = Intent().apply {
                                action = "android.intent.action.SEND_MULTIPLE"
                                putExtra("android.intent.extra.SUBJECT", "Share Media")
                            }

                            val uris = ArrayList<Uri>()
                            val list = ArrayList<MediaItem>()
                            for (element in videoFiles) {
                                if ((element as MediaItem).isChecked) {
                                    list.add(element)
                                }
                            }
                            val list5 = ArrayList<Boolean>()
                            for (videoFile in list) {
                                // StrictMode's disableDeathOnFileUriExposure is looked up and
                                // called by reflection once for each checked item. If the lookup
                                // fails, the exception reaches the catch below, which shows a
                                // toast.
                                val method = StrictMode::class.java.getMethod("disableDeathOnFileUriExposure")
                                method.invoke(null)
                                val fileUri = FileProvider.getUriForFile(activity, "${activity.applicationContext.packageName}.provider", videoFile.file)
                                list5.add(uris.add(fileUri))
                            }
                            // Here the type is set once, after the loop, so it is set even when no
                            // item is checked.
                            shareIntent.type = "*/*"
                            shareIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris)
                            activity.imagePicker.launch(shareIntent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Toast.makeText(activity, getStatusMessage(activity, e.message, "Unable to share files"), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Mode 2 is the back button, 3 shows details, 4 opens search, and any other mode switches the
     * layout.
     */
    private fun handleClick(view: View) {
        val activity = activity
        when (mode) {
            2 -> {
                when {
                    // The checks run in order: a set AppState.isAdsEnabled only clears the
                    // selection, an open search is closed next, and the screen finishes only when
                    // neither holds.
                    AppState.isAdsEnabled -> activity.clearSelection()
                    activity.searchOpen -> {
                        activity.showSearchBar()
                        activity.hideKeyboard()
                    }
                    else -> {
                        AppState.isAdsEnabled = false
                        activity.finish()
                    }
                }
            }
            3 -> {
                // imageType decides whether the dialog shows the image selection or the video
                // selection.
                val selectedItems = when {
                    activity.imageType -> activity.selectedImageItems
                    else -> activity.selectedVideoItems
                }

                val fragmentManager = activity.supportFragmentManager
                val context = activity
                val fileDetails = FileDetailsDialog()
                // The empty selectedItems set here is replaced by the real selection a few lines
                // down, while files stays an empty list.
                fileDetails.selectedItems = ArrayList()
                fileDetails.files = ArrayList()
                fileDetails.context = context
                fileDetails.selectedItems = selectedItems
                fileDetails.fragmentManager = fragmentManager
                fileDetails.showDetailsDialog()
            }
            // Hides the title, search icon and layout button and shows the search view. Setting
            // searchOpen makes the next back press (mode 2) close search instead of finishing.
            4 -> {
                val searchBar = (activity.binding as ListScreenBinding).emptyState
                searchBar.tvTitle.visibility = View.GONE
                searchBar.ivSearch.visibility = View.GONE
                searchBar.changeLayout.visibility = View.GONE
                searchBar.searchView.apply {
                    visibility = View.VISIBLE
                }
                activity.searchOpen = true
                val layout = activity
                val searchView = searchBar.searchView

                searchView.setupSearchView(layout)
            }
            else -> {
                // The flag is flipped first, so the layout manager and icon below follow the new
                // state.
                activity.gridLayout = !activity.gridLayout
                var searchMenuItem = (activity.binding as ListScreenBinding).emptyState
                val LayoutManager = when {
                    // Both choices are single-column: a grid with a span count of 1, or a linear
                    // list.
                    activity.gridLayout -> GridLayoutManager(activity, 1)
                    else -> LinearLayoutManager(activity)
                }

                (activity.binding as ListScreenBinding).recycler.layoutManager = LayoutManager
                activity.toggleLayout()

                // The icon shows the layout the next tap switches to. For example, when gridLayout
                // becomes true, the list icon is shown.
                val listIconId = if (activity.gridLayout) R.drawable.ic_list_view else R.drawable.ic_grid_view
                val layoutIconDrawable = ContextCompat.getDrawable(activity, listIconId)
                searchMenuItem.changeLayout.setImageDrawable(layoutIconDrawable)
            }
        }
    }
}

/**
 * The album screen's delete, run once storage access is granted: the files are deleted through the screen's view
 * model, and the result updates the image list (mode 0) or the video list (any other mode) that held the items.
 */
class DeleteItemsAction(
    private val activity: FolderItemActivity,
    private val files: List<File>,
    private val items: List<*>,
    private val mode: Int
) : () -> Unit {

    /**
     * The delete runs in activity.lifecycleScope, so collection stops when that scope is
     * cancelled.
     */
    override fun invoke() {
        activity.lifecycleScope.launch {
            // Mode 0 passes items as the first list and null as the second; any other mode swaps
            // them. The collector also receives 7.
            activity.viewModel.value.deleteFiles(files).collect(
                ActionResultCollector(activity, if (mode == 0) items else null, if (mode == 0) null else items, 7)
            )
        }
    }
}
