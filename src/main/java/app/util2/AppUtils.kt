/*
 * Static helpers that drive the file-browsing screens: item taps and selection mode, the toolbar
 * layout, the breadcrumb row, the loading indicator, plus standalone utilities for permissions,
 * emulator checks, drawable conversion and failure wrapping. Most helpers read and write state on
 * the InternalStorageActivity they are given (cachedList of selected items, contentAdapter,
 * addressStack, searchVisible) and the global AppState.isAdsEnabled flag, which these methods
 * treat as the selection-mode switch. handleBottomBarCallbacksSelection routes each tap and calls
 * showSelectionMode, updateSelectedCount, setSelectAllIcon and pushFolderAddress as needed. The
 * FolderItemActivity helpers do the same toolbar and count work for separate image and video
 * selections.
 */
package app.util2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import app.archive2.CompressFileData
import app.storage.StorageCallbacks
import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity
import com.syneza.zip_extractor.ui.activities.folderitem.FolderItemActivity
import app.files.AppState
import app.files.formatNumber
import androidx.core.content.ContextCompat
import app.kotlin.core.FailureHolder
import app.ui.binding.CompressLoadingBottomSheetBinding
import app.ui.binding.ActivityAnalyzeTabBinding as InternalStorageBinding
import app.ui.binding.ListScreenBinding
import app.dialog.BindingBottomSheetFragment
import app.folder.FolderItem
import activity.folder.actions.FolderItemHandler
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.model.FileModel
import sorting.FileSortComparator
import app.media.events.StorageLocation
import app.storage.tasks.ActionLambda
import app.storage.tasks.RestoreBrowseStateTask
import app.storage.tasks.collectFlowCoroutine
import app.storage.tasks.SetProgressVisibilityTask
import app.media.util.ViewUtils
import app.media.updateSelectionBar
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

@Suppress("DEPRECATION")
abstract class AppUtils {

    companion object {

        // Function to handle bottom bar callbacks
        @JvmStatic
        fun handleBottomBarCallbacksSelection(
            activity: InternalStorageActivity,
            position: Int,
            file: FileModel,
            item: InternalStorageActivity
        ) {

            // This is the activity's own cachedList, shared with the other helpers, so every add
            // or remove here changes what updateSelectedCount and updateSelectionBar report.
            val selectionList = activity.cachedList

            // Selection mode start karna
            if (position == -1 && !AppState.isAdsEnabled) {

                // The flag is set first because showSelectionMode and updateSelectedCount, called
                // next, only act when selection mode is already on.
                AppState.isAdsEnabled = true

                // The file is added before showSelectionMode runs its all-selected check, so in a
                // folder holding a single item the unselect-all icon appears at once (1 == 1).
                selectionList.add(file)
                showSelectionMode(activity)

                val barBinding = (activity.binding as InternalStorageBinding).toolbar
                (barBinding.storageGrid as ImageView).visibility = View.GONE
                (barBinding.storageSearch as ImageView).visibility = View.GONE
                (barBinding.ivMenu as ImageView).visibility = View.GONE

                // UI update karna
                activity.contentAdapter?.notifyDataSetChanged()
                // Entering selection mode also shows the bottom action menu and the info icon.
                ViewUtils.setVisible((activity.binding as InternalStorageBinding).bottomMenu.root, true)
                ViewUtils.setVisible((activity.binding as InternalStorageBinding).toolbar.ivInfo as ImageView, true)

            } else {
                // In this branch file.isSelected is read as the item's new checkbox state, and
                // selectionList is brought in line with it.
                val isSelectionMode = AppState.isAdsEnabled

                // Item select karna (checkbox on)
                if (isSelectionMode && file.isSelected) {

                    // add does not check whether the file is already in the list.
                    selectionList.add(file)
                    activity.contentAdapter?.notifyItemChanged(position)

                    // Only sizes are compared: with 5 items listed, the fifth add gives 5 == 5 and
                    // switches to the unselect-all icon; a null adapter yields null, which never
                    // equals the size.
                    val allSelected = selectionList.size == activity.contentAdapter?.currentItems()?.size
                    if (allSelected) setSelectAllIcon(activity, true)

                }

                // Item unselect karna (checkbox off)
                else if (isSelectionMode && !file.isSelected) {

                    selectionList.remove(file)
                    activity.contentAdapter?.notifyItemChanged(position)
                    // Removing any item means not everything is selected, so the icon is reset
                    // without checking counts.
                    setSelectAllIcon(activity, false)

                }

                // Runs after either branch; it does nothing while selection mode is off.
                updateSelectedCount(activity)
            }

            // Whether selection mode was just started or was already on, the bar is refreshed with
            // the current list; only when it is off is the tap treated as navigation.
            if (AppState.isAdsEnabled) {
                val logMessage = "handleBottomBarCallbacks " + selectionList.firstOrNull()?.file?.name
                ViewUtils.updateSelectionBar(
                    activity,
                    selectionList.size,
                    selectionList,
                    StorageCallbacks(activity, 6)
                )

            }

            // Normal navigation
            else {
                // The tapped file is recorded even when it is not a directory, but only
                // directories start a load.
                activity.selectedItem = file

                val folder = file.file
                if (folder.isDirectory) {
                    // The loader is posted to the main thread, so it becomes visible after this
                    // method has moved on to the IO work below.
                    setLoading(activity, true)
                    // Search open hai to close karo

                    if (activity.searchVisible) {
                        // An open search is collapsed and the title, toolbar icons and address row
                        // are restored, so the opened folder shows in the normal browsing layout.
                        val bar = (activity.binding as InternalStorageBinding).toolbar
                        val searchView = bar.searchView as SearchView
                        searchView.isIconified = true
                        ViewUtils.setVisible(searchView, false)
                        setStorageTitle(activity, activity.type)
                        ViewUtils.setVisible(bar.storageSearch as ImageView, true)
                        ViewUtils.setVisible(bar.storageGrid as ImageView, true)
                        ViewUtils.setVisible(bar.tvStorage, true)
                        activity.searchVisible = false
                        ViewUtils.setVisible((activity.binding as InternalStorageBinding).addressStorageText, true)
                        ViewUtils.setVisible((activity.binding as InternalStorageBinding).addressMobileIcon, true)
                    }

                    // A position of -1 skips the breadcrumb push, so the address row grows only
                    // for taps on a listed item.
                    if (position != -1) {
                        pushFolderAddress(activity, FolderItem(folder.name, folder.path))
                    }

                    // The folder is loaded on the IO dispatcher by RestoreBrowseStateTask, tied to
                    // the activity's lifecycle scope.
                    activity.lifecycleScope.launch(
                        Dispatchers.IO,
                        block = { RestoreBrowseStateTask(activity, file, null).invokeSuspend(Unit) }
                    )
                }
            }
        }

        /**
         * Leaves selection mode: the grid icon is shown in every case, but the rest of the reset
         * runs only when selection mode was on.
         */
        @JvmStatic
        fun resetSelectionMode(activity: InternalStorageActivity) {
            ((activity.binding as InternalStorageBinding).toolbar.storageGrid as ImageView).visibility = View.VISIBLE

            if (AppState.isAdsEnabled) {

                // The flag is cleared and the list emptied before updateSelectionBar, so the bar
                // receives a count of zero.
                AppState.isAdsEnabled = false
                val selectedItems = activity.cachedList
                selectedItems.clear()
                ViewUtils.updateSelectionBar(
                    activity,
                    selectedItems.size,
                    selectedItems,
                    ActionLambda.ITEM_ACTION
                )
                val selectionBinding = (activity.binding as InternalStorageBinding).bottomMenu.root
                ViewUtils.setVisible(selectionBinding, false)
                val storageBinding = (activity.binding as InternalStorageBinding).toolbar
                // Undoes showSelectionMode's swap: if search was open the SearchView comes back
                // and the other toolbar icons stay hidden, otherwise the normal browsing icons
                // return.
                if (!activity.searchVisible) {
                    setSelectAllIcon(activity, false)
                    setStorageTitle(activity, activity.type)
                    ViewUtils.setVisible(storageBinding.selectAllButton as ImageView, false)
                    ViewUtils.setVisible(storageBinding.storageSearch as ImageView, true)
                    ViewUtils.setVisible(storageBinding.ivInfo as ImageView, false)
                    ViewUtils.setVisible(storageBinding.storageGrid as ImageView, true)
                    ViewUtils.setVisible(storageBinding.ivMenu as ImageView, true)
                    ViewUtils.setVisible((activity.binding as InternalStorageBinding).toolbar.ivInfo as ImageView, false)
                } else {
                    setSelectAllIcon(activity, false)
                    setStorageTitle(activity, activity.type)
                    ViewUtils.setVisible(storageBinding.tvStorage, false)
                    ViewUtils.setVisible(storageBinding.searchView as SearchView, true)
                    ViewUtils.setVisible(storageBinding.ivInfo as ImageView, false)
                    ViewUtils.setVisible(storageBinding.ivMenu as ImageView, false)
                    ViewUtils.setVisible(storageBinding.selectAllButton as ImageView, false)
                    ViewUtils.setVisible(storageBinding.storageSearch as ImageView, false)
                    ViewUtils.setVisible(storageBinding.storageGrid as ImageView, false)
                }
                // Clearing isSelected on every listed item keeps the checkboxes in step with the
                // now-empty cachedList; notifyDataSetChanged redraws all rows.
                activity.contentAdapter?.currentItems()?.forEach { it.isSelected = false }
                activity.contentAdapter?.notifyDataSetChanged()

            }
        }

        /**
         * Returns a pair of lists, each with folders first and files second, keeping the
         * comparator order inside each group. Example: sorted entries [x.txt, .git/, docs/, .env]
         * give first = [.git, docs, x.txt, .env] and second = [docs, x.txt].
         */
        @JvmStatic
        fun listFolderContents(
            activity: InternalStorageActivity,
            dir: File?
        ): Pair<List<FileModel>, List<FileModel>> {
            // First result: every entry, hidden ones included.
            val fileList = ArrayList<FileModel>()
            // Second result: only entries that are not hidden.
            val reverseList = ArrayList<FileModel>()
            val folders = ArrayList<FileModel>()
            val files = ArrayList<FileModel>()
            val visibleFolders = ArrayList<FileModel>()
            val visibleFiles = ArrayList<FileModel>()

            // A null dir, or listFiles returning null for a non-directory or an I/O error, leaves
            // both returned lists empty.
            val filesVector: List<File>? = dir?.listFiles()?.sortedWith(FileSortComparator(7))
            filesVector?.let {
                for (file in filesVector) {
                    // Size and modification time are read once per entry when its model is built.
                    val fileModel =
                        FileModel(
                            file.path,
                            file.name,
                            file,
                            false,
                            file.length(),
                            file.lastModified()
                        )

                    if (file.isDirectory) {
                        folders.add(fileModel)
                        if (!file.isHidden) visibleFolders.add(fileModel)
                    } else {
                        files.add(fileModel)
                        if (!file.isHidden) visibleFiles.add(fileModel)
                    }
                }
            }
            fileList.addAll(folders)
            fileList.addAll(files)
            reverseList.addAll(visibleFolders)
            reverseList.addAll(visibleFiles)

            return Pair(fileList, reverseList)
        }

        /**
         * Only acts in selection mode: the title becomes the count formatted for the saved
         * language plus the selected label, e.g. 3 items give "3  " followed by the label, and the
         * info icon is shown only when at least one item is selected.
         */
        @JvmStatic
        fun updateSelectedCount(activity: InternalStorageActivity) {

            if (AppState.isAdsEnabled) {

                val storageToolbarBinding = (activity.binding as InternalStorageBinding).toolbar
                val selectedItems = activity.cachedList
                storageToolbarBinding.tvStorage.text =
                    "${selectedItems.size.formatNumber(activity.getSavedLanguage())}  ${activity.getString(R.string.selected)}"
                ViewUtils.setVisible(
                    (activity.binding as InternalStorageBinding).toolbar.ivInfo as ImageView,
                    selectedItems.isNotEmpty()
                )
            }
        }

        /**
         * On Android 11 (API R) and later only all-files access counts; on older versions both the
         * read and the write runtime permissions must be granted, and either one missing gives
         * false.
         */
        @JvmStatic
        fun hasStoragePermission(context: Context): Boolean {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Environment.isExternalStorageManager()
            } else {
                val readPermissionGranted =
                    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                val writePermissionGranted =
                    ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                readPermissionGranted && writePermissionGranted
            }
        }

        /**
         * Decided from build strings alone: from API S the fingerprint or hardware name is
         * checked, below S only the device name prefix.
         */
        @JvmStatic
        fun isEmulator(): Boolean {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                Build.FINGERPRINT.contains("generic") || Build.FINGERPRINT.contains("emulator") ||
                        Build.HARDWARE.contains("ranchu")
            } else Build.DEVICE.startsWith("generic")
        }

        /**
         * The title is chosen by enum ordinal, not by constant name: 0 and 1 give the extracted
         * and download labels, 3 the SD card label, and 2 or any other ordinal the internal
         * storage label, so reordering StorageLocation changes the titles.
         */
        @JvmStatic
        fun setStorageTitle(activity: InternalStorageActivity, value: StorageLocation) {
            val title = when (value.ordinal) {
                0 -> activity.getString(R.string.extracted)
                1 -> activity.getString(R.string.download)
                2 -> activity.getString(R.string.internal) + " " + activity.getString(R.string.storage)
                3 -> activity.getString(R.string.sd_card)
                else -> activity.getString(R.string.internal) + " " + activity.getString(R.string.storage)
            }
            (activity.binding as InternalStorageBinding).toolbar.tvStorage.setText(title)
        }

        @JvmStatic
        fun showCompressSheet(
            activity: InternalStorageActivity,
            files: List<FileModel>,
            compressData: CompressFileData
        ) {

            // The binding is created through its static inflate method, looked up by name.
            val binding = CompressLoadingBottomSheetBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, LayoutInflater.from(activity))
                ?: throw NullPointerException("null cannot be cast to non-null type com.syneza.zipextractor.databinding.CompressLoadingBottomSheetBinding")
            // A non-cancelable sheet with the custom theme wraps the inflated binding; a null
            // result from inflate stops earlier with a NullPointerException.
            val bottomSheet = BindingBottomSheetFragment<CompressLoadingBottomSheetBinding>()
            bottomSheet.binding = binding as CompressLoadingBottomSheetBinding
            bottomSheet.cancelable = false
            bottomSheet.setTheme(R.style.CustomBottomSheetDialogTheme)

            // The compression job works on plain File objects, so the models are unwrapped here.
            val fileList = files.map { it.file }
            // The sheet is shown before the IO job starts, and that same instance is handed to
            // collectFlowCoroutine.
            bottomSheet.show(
                activity.supportFragmentManager,
                "CustomBottomSheet"
            )

            activity.lifecycleScope.launch(
                Dispatchers.IO,
                block = { activity.collectFlowCoroutine(fileList, compressData, bottomSheet) }
            )
        }

        /**
         * Switches the toolbar to selection layout; if search was open the SearchView is hidden
         * and the title shown so it can display the count.
         */
        @JvmStatic
        fun showSelectionMode(activity: InternalStorageActivity) {
            val binding = (activity.binding as InternalStorageBinding).toolbar
            ViewUtils.setVisible(binding.storageGrid as ImageView, false)
            ViewUtils.setVisible(binding.selectAllButton as ImageView, true)
            ViewUtils.setVisible(binding.storageSearch as ImageView, false)
            ViewUtils.setVisible(binding.ivMenu as ImageView, false)
            if (activity.searchVisible) {
                ViewUtils.setVisible(binding.searchView as SearchView, false)
                ViewUtils.setVisible(binding.tvStorage, true)
            }

            // The select-all icon is only ever switched on here, never off; a null adapter makes
            // the comparison false.
            val status: Boolean = (activity.contentAdapter?.currentItems()
                ?.size == activity.cachedList.size)
            if (status) {
                setSelectAllIcon(activity, true)
            }
            updateSelectedCount(activity)

        }

        /**
         * The view's tag mirrors the icon so the state can be read back from the button:
         * "unselectall" when everything is selected, "selectall" otherwise.
         */
        @JvmStatic
        fun setSelectAllIcon(activity: InternalStorageActivity, isAllSelected: Boolean) {
            if (isAllSelected) {
                ((activity.binding as InternalStorageBinding).toolbar.selectAllButton as ImageView).tag = "unselectall"
                ((activity.binding as InternalStorageBinding).toolbar.selectAllButton as ImageView).setImageResource(R.drawable.ic_uncheck_all)
            } else {
                ((activity.binding as InternalStorageBinding).toolbar.selectAllButton as ImageView).tag = "selectall"
                ((activity.binding as InternalStorageBinding).toolbar.selectAllButton as ImageView).setImageResource(R.drawable.select_all_icon)
            }
        }

        /**
         * Pairs with wrapFailure: a FailureHolder has its exception rethrown, and any other value,
         * null included, passes without effect.
         */
        @JvmStatic
        fun throwIfFailure(resultOrFailure: Any?) {
            if (resultOrFailure is FailureHolder) {
                throw resultOrFailure.exception
            }
        }

        /**
         * The FolderItem's name is rewritten in place before it is pushed, so the caller's object
         * changes too.
         */
        @JvmStatic
        fun pushFolderAddress(activity: InternalStorageActivity, folderItem: FolderItem) {

            val name = folderItem.name

            // The separator arrow follows the layout direction so it points along the reading
            // direction.
            val quote = if (activity.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                " < "
            } else {
                " > "
            }

            // A left-to-right mark is placed before the name and before the separator so
            // bidirectional text does not reorder them. Example: "Docs" becomes LRM+"Docs"+LRM+" >
            // " in LTR layouts and LRM+" < "+LRM+"Docs" in RTL layouts.
            val EnglishName = "\u200E" + name

            val quoteMarkMyClient = "\u200E".plus(quote)
            val newName = if (activity.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                quoteMarkMyClient + EnglishName
            } else {
                EnglishName + quoteMarkMyClient
            }
            folderItem.name = newName

            // The stack is copied to a list so the adapter gets a snapshot rather than the live
            // stack.
            activity.addressStack.push(folderItem)
            val addressList = activity.addressStack.toList()
            // The row is scrolled to the new crumb, so the current folder shows as the path grows.
            activity.folderAddressAdapter.submitList(addressList) { activity.binding.addressStorageText.scrollToPosition(addressList.size - 1) }
        }

        /**
         * Boxes an exception so it can travel as a plain value until throwIfFailure rethrows it.
         */
        @JvmStatic
        fun wrapFailure(exception: Throwable): FailureHolder {
            return FailureHolder(exception)
        }

        /**
         * The result is always 80 x 80. A BitmapDrawable already that size returns its own bitmap,
         * another size is scaled with filtering, and any other drawable is drawn into a new
         * ARGB_8888 bitmap.
         */
        @JvmStatic
        fun drawableToBitmap(drawable: Drawable): Bitmap {

            val widthLarge = 80
            val height = 80
            // If the drawable is already a BitmapDrawable, just return its bitmap
            if (drawable is BitmapDrawable) {
                // A BitmapDrawable without a bitmap is rejected with an IllegalArgumentException
                // instead of being drawn.
                if (drawable.bitmap == null) {
                    throw IllegalArgumentException("bitmap is null")
                } else if (widthLarge == drawable.bitmap.width && height == drawable.bitmap.height) {
                    return drawable.bitmap as Bitmap
                } else {
                    return Bitmap.createScaledBitmap(drawable.bitmap as Bitmap, widthLarge, height, true)
                }

            }

            // If the drawable is not a BitmapDrawable, we need to create a bitmap
            // and render the drawable into it

            val bitmap = Bitmap.createBitmap(widthLarge, height, Bitmap.Config.ARGB_8888)

            // Save the current bounds of the drawable
            val originalBounds = drawable.bounds
            // Copied into ints because getBounds returns the drawable's own Rect, which the
            // setBounds call below overwrites.
            val left = originalBounds.left
            val top = originalBounds.top
            val right = originalBounds.right
            val bottom = originalBounds.bottom


            // Set the bounds of the drawable to match the bitmap dimensions
            drawable.setBounds(0, 0, widthLarge, height)

            // Create a canvas and draw the drawable onto it
            val canvas = Canvas(bitmap)
            // The drawable fills the whole 80 x 80 canvas because its bounds were set to the
            // bitmap size just above.
            drawable.draw(canvas)

            // Restore the original bounds of the drawable
            drawable.setBounds(left, top, right, bottom)

            return bitmap
        }

        /**
         * Posts to the main dispatcher through the lifecycle scope, so it can be called from any
         * thread, but the visibility changes only after this call returns.
         */
        @JvmStatic
        fun setLoading(activity: InternalStorageActivity, isLoading: Boolean) {
            activity.lifecycleScope.launch(
                Dispatchers.Main
            ) { SetProgressVisibilityTask(isLoading, activity, null).invokeSuspend(Unit) }
        }

        /**
         * Sets the folder title, then either opens the search layout (SearchView focused, other
         * controls hidden) or restores the browsing layout; the layout toggle is shown only for
         * image folders and is not hidden in the closed-search branch.
         */
        @JvmStatic
        fun updateFolderSearchToolbar(activity: FolderItemActivity) {
            val toolbar = (activity.binding as ListScreenBinding).emptyState
            toolbar.tvTitle.text = activity.folderName
            if (activity.searchOpen) {
                val searchView = toolbar.searchView
                ViewUtils.setVisible(searchView, true)
                searchView.requestFocus()
                ViewUtils.setVisible(toolbar.ivSearch, false)
                ViewUtils.setVisible(toolbar.changeLayout, false)
                ViewUtils.setVisible(toolbar.selectAllButton, false)
                ViewUtils.setVisible(toolbar.tvTitle, false)
            } else {
                if (activity.imageType) {
                    ViewUtils.setVisible(toolbar.changeLayout, true)
                }
                ViewUtils.setVisible(toolbar.ivInfo, false)
                ViewUtils.setVisible(toolbar.ivSearch, true)
                ViewUtils.setVisible(toolbar.tvTitle, true)
                ViewUtils.setVisible(toolbar.selectAllButton, false)
            }
        }

        @JvmStatic
        fun updateSelectionState(activity: FolderItemActivity) {
            // Any media type other than "video" is handled with the image adapter and image
            // selection.
            val isVideo = (activity.mediaType == "video")
            val listSize = if (isVideo) activity.videoMediaAdapter.currentItems().size else activity.imageMediaAdapter.currentItems().size

            val selectedSize = if (isVideo) activity.selectedVideoItems.size else activity.selectedImageItems.size

            // Equal sizes count as everything selected; an empty folder with nothing selected (0
            // == 0) therefore shows the unselect-all icon.
            if (listSize == selectedSize) {
                (activity.binding as ListScreenBinding).emptyState.selectAllButton.setImageResource(R.drawable.ic_uncheck_all)
                (activity.binding as ListScreenBinding).emptyState.selectAllButton.tag = "unselectall"
            } else {
                (activity.binding as ListScreenBinding).emptyState.selectAllButton.setImageResource(R.drawable.select_all_icon)
                (activity.binding as ListScreenBinding).emptyState.selectAllButton.tag = "selectall"
            }
            // The bar, title count and info icon are updated only while selection mode is on; the
            // video and image branches differ only in which list and handler they use.
            if (AppState.isAdsEnabled) {
                if (activity.mediaType == "video") {
                    ViewUtils.updateSelectionBar(
                        activity,
                        activity.selectedVideoItems.size,
                        activity.selectedVideoItems,
                        FolderItemHandler(activity, 6)
                    )
                    (activity.binding as ListScreenBinding).emptyState.tvTitle.text = "${activity.selectedVideoItems.size.formatNumber(activity.getSavedLanguage())} ${activity.getString(R.string.selected)}"
                    ViewUtils.setVisible((activity.binding as ListScreenBinding).emptyState.ivInfo, activity.selectedVideoItems.isNotEmpty())
                } else {
                    ViewUtils.updateSelectionBar(
                        activity,
                        activity.selectedImageItems.size,
                        activity.selectedImageItems,
                        FolderItemHandler(activity, 0)
                    )
                    (activity.binding as ListScreenBinding).emptyState.tvTitle.text = "${activity.selectedImageItems.size.formatNumber(activity.getSavedLanguage())} ${activity.getString(R.string.selected)}"
                    ViewUtils.setVisible((activity.binding as ListScreenBinding).emptyState.ivInfo, activity.selectedImageItems.isNotEmpty())
                }
            }
        }

        /**
         * Hides the search and layout controls, shows the title and select-all button, then lets
         * updateSelectionState set the icon and count.
         */
        @JvmStatic
        fun showFolderSelectionToolbar(activity: FolderItemActivity) {
            val toolbar = (activity.binding as ListScreenBinding).emptyState
            if (activity.searchOpen) {
                ViewUtils.setVisible(toolbar.searchView, false)
            }
            ViewUtils.setVisible(toolbar.changeLayout, false)
            ViewUtils.setVisible(toolbar.ivSearch, false)
            ViewUtils.setVisible(toolbar.tvTitle, true)
            ViewUtils.setVisible(toolbar.selectAllButton, true)
            updateSelectionState(activity)
        }

        /**
         * true marks every listed item and makes cachedList hold exactly those items; false
         * unmarks them all and empties the list. The bar and count are refreshed in both cases.
         */
        @JvmStatic
        fun setAllSelected(activity: InternalStorageActivity, isAllSelected: Boolean) {
            val item = activity.cachedList

            if (!isAllSelected) {
                activity.contentAdapter?.currentItems()?.forEach { it.isSelected = false }
                item.clear() // Clear the selection list
            } else {
                activity.contentAdapter?.currentItems()?.forEach { it.isSelected = true }
                // Clearing before addAll keeps items that were already selected from being listed
                // twice.
                item.clear()
                // The !! throws a NullPointerException when the adapter or its item list is null.
                item.addAll(activity.contentAdapter?.currentItems()!!)
            }
            activity.contentAdapter?.notifyDataSetChanged()
            ViewUtils.updateSelectionBar(
                activity,
                item.size,
                item,
                StorageCallbacks(activity, 6)
            )
            updateSelectedCount(activity)
        }

        /**
         * An empty list shows the empty layout, stops the loader and reports true; a non-empty one
         * hides the layout and reports false without touching the loader.
         */
        @JvmStatic
        fun updateEmptyState(
            activity: InternalStorageActivity,
            _data: List<*>,
            isListEmpty: (Boolean) -> Unit
        ) {
            if (_data.size == 0) {
                (activity.binding as InternalStorageBinding).emptyLayout.root.visibility = View.VISIBLE
                setLoading(activity, false)
                isListEmpty(true)
            } else {
                (activity.binding as InternalStorageBinding).emptyLayout.root.visibility = View.GONE
                isListEmpty(false)
            }
        }
    }
}
