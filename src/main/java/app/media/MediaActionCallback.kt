/*
 * Routes one incoming value by the kind fixed at construction: kind 0 treats it as a user action
 * (delete, rename, compress or share), kind 1 as the select-all toggle, and any other kind as a
 * fresh list of media items. Delete and rename store a dispatcher in the activity's
 * onSelectAllCallback and pass that same reference to requestStoragePermission. Compress first
 * looks for name clashes and chooses a sheet from the result. Share builds a multi-file intent and
 * reports any failure as a toast.
 */
package app.media

import android.content.Intent
import android.net.Uri
import android.os.StrictMode
import android.util.Log
import android.view.View
import androidx.core.content.FileProvider
import app.dialog.DuplicateFilesBottomSheet
import app.dispatch.LambdaDispatcher
import app.dispatch4.TaskDispatcher
import app.files.getStatusMessage
import app.files.requestStoragePermission
import app.media.events.ActionCallback
import app.media.events.CompressItems
import app.media.events.DeleteItems
import app.media.events.RenameItem
import app.media.events.ShareItems
import app.media.listeners.ViewActionListener
import app.media.util.AppUtils
import app.media.util.ViewUtils
import app.gallery.ImageMetaData
import exceptions.TaggedException
import java.io.File

class MediaActionCallback(
    private val owner: MediaPickerFragment2,
    private val kind: Int
) : Function1<Any?, Unit> {
    /**
     * The casts are unchecked against kind, so a kind-1 instance given anything but a Boolean
     * throws ClassCastException before any work is done.
     */
    override fun invoke(it: Any?) {
        when (this.kind) {
            0 -> invoke0(it)
            1 -> invoke1(it as Boolean)
            else -> invoke2(it as List<ImageMetaData>)
        }
    }

    private fun invoke0(it: Any?) {
        when (val callback = it as ActionCallback) {
            is DeleteItems -> {
                val selected: List<ImageMetaData> = callback.deleteItems as List<ImageMetaData>

                // The dispatcher is bound to the owner and the selected items, then handed on;
                // requestStoragePermission receives only the File objects plus this callback.
                this.owner.mActivity.onSelectAllCallback = LambdaDispatcher(this.owner, 9, selected)
                requestStoragePermission(
                    this.owner.mActivity,
                    this.owner.mActivity.secondResultLauncher,
                    this.owner.mActivity.adManager,
                    selected.map { it.file },
                    this.owner.mActivity.onSelectAllCallback,
                )
            }

            is RenameItem -> {
                val selected: ImageMetaData = callback.item as ImageMetaData

                // The bound invoke reference keeps the item and the new name, so nothing is read
                // from the event after this point.
                this.owner.mActivity.onSelectAllCallback = TaskDispatcher(this.owner, selected, callback.newName, 9)::invoke
                requestStoragePermission(
                    this.owner.mActivity,
                    this.owner.mActivity.secondResultLauncher,
                    this.owner.mActivity.adManager,
                    AppUtils.singletonListOf(selected.file),
                    this.owner.mActivity.onSelectAllCallback,
                )
            }

            is CompressItems -> {
                val action1 = callback.compressItems as Iterable<ImageMetaData>
                // Files are rebuilt from each item's path rather than taken from item.file.
                val fileList =
                    action1.map { File(it.path) }.toList()
                val DUPLICATE_FILES: List<File> = (fileList)
                // Grouping is by bare file name, ignoring the folder: /a/x.jpg and /b/x.jpg share
                // key "x.jpg" with size 2, so both land in duplicatedFilesList, while a lone y.png
                // is dropped.
                val map = (DUPLICATE_FILES).groupBy { it.name }
                val duplic_ates = map.filter { it.value.size > 1 }
                val duplicatedFilesList =
                    duplic_ates.flatMap { it.value }.toList()
                // With no clashing names the compress sheet opens at once with the full list.
                if (duplicatedFilesList.isEmpty()) {
                    ViewUtils.showCompressSheet(
                        this.owner,
                        fileList,
                        callback.compressOptions,
                    )
                } else {
                    // When the fragment is detached, activity is null and no sheet is shown.
                    this.owner.activity?.let { context1 ->
                        DuplicateFilesBottomSheet(
                            context1,
                            fileList,
                            ArrayList(duplicatedFilesList),
                            DuplicatesCompressListener(
                                this.owner,
                                12,
                                callback.compressOptions,
                            ),
                        ).show()
                    }
                }
            }

            is ShareItems -> {
                val activity = this.owner.mActivity
                val selectedItems = callback.shareItems as List<ImageMetaData>
                // Every exception in this block is caught, including the limit check below and the
                // IllegalArgumentException FileProvider throws for a file outside its configured
                // roots.
                try {
                    // The limit counts every item passed in, before the isChecked filter, so 101
                    // items with 5 checked are still rejected. The exception is caught below and
                    // its message is shown to the user.
                    if (selectedItems.size > 100) {
                        throw TaggedException("Limit for sharing files is 100", 4)
                    }

                    val shareIntent = Intent().apply {
                        // This string is the value of Intent.ACTION_SEND_MULTIPLE.
                        action = "android.intent.action.SEND_MULTIPLE"
                        putExtra(Intent.EXTRA_SUBJECT,"Share Media")
                    }
                    val fileUris = ArrayList<Uri>()

                    // Only checked items are shared; if none are checked, the intent still
                    // launches with an empty stream list.
                    val filteredItems = mutableListOf<ImageMetaData>()
                    selectedItems.forEach { item ->
                        if (item.isChecked) {
                            filteredItems.add(item)
                        }
                    }

                    filteredItems.forEach { item ->
                        // 파일 URI 노출 검사를 리플렉션으로 해제
                        val method = StrictMode::class.java.getMethod("disableDeathOnFileUriExposure")
                        method.invoke(null)
                        // The authority must match the provider declared for this package, or
                        // getUriForFile fails and the catch shows the error.
                        fileUris.add(
                            FileProvider.getUriForFile(
                                activity,
                                activity.applicationContext.packageName + ".provider",
                                item.file
                            )
                        )
                    }

                    // A wildcard type is used because the selection can mix images and videos.
                    shareIntent.type = "*/*"
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris)
                    activity.secondResultLauncher.launch(shareIntent)

                } catch (e: Exception) {
                    e.printStackTrace()
                    AppUtils.showCustomToast(this.owner.mContext, getStatusMessage(this.owner.mContext, e.message ?: e.toString(), ""))
                }
            }

            else -> {}
        }
    }

    /**
     * false unchecks every row, clears selectedFiles and pushes the empty list; true checks every
     * row and appends the whole current list to selectedFiles. Any failure becomes a toast showing
     * its message.
     */
    private fun invoke1(it: Boolean) {
        runCatching {
            if (!it) {
                for (data in this.owner.mediaAdapter.currentList) {
                    (data as ImageMetaData?)?.isChecked = false
                }
                owner.setEmptyViewVisible(false)
                this.owner.selectedFiles.clear()
                this.owner.updateList(this.owner.selectedFiles)
            } else {
                for (data in this.owner.mediaAdapter.currentList) {
                    (data as ImageMetaData?)?.isChecked = true
                }
                owner.setEmptyViewVisible(true)
                this.owner.selectedFiles.addAll(this.owner.mediaAdapter.currentList as List<ImageMetaData>)
                this.owner.updateList(this.owner.selectedFiles)
            }
            // A full rebind is needed because every row's checked state may have changed.
            this.owner.mediaAdapter.notifyDataSetChanged()
        }.onFailure { thT ->
            AppUtils.showCustomToast(this.owner.mContext, thT.message.toString())
        }
    }

    private fun invoke2(it: List<ImageMetaData>) {
        if (it.isNotEmpty()) {
            this.owner.mediaAdapter.notifyDataSetChanged()
            // List equality compares elements, so an emission equal to what is already shown skips
            // the reload, the empty-layout change and the ad calls.
            if (this.owner.tempList != it) {
                // tempList is cleared and refilled in place, so the adapter keeps receiving the
                // same list object.
                this.owner.tempList.clear()
                this.owner.tempList.addAll(it)
                this.owner.mediaAdapter.setData(this.owner.tempList as List<Any>)

                if (this.owner.binding.emptyLayout.root.visibility == View.VISIBLE) {
                    this.owner.binding.emptyLayout.root.setVisibility(View.GONE)
                }


                this.owner.mActivity.loadNativeAd()
                this.owner.mActivity.hideAdFrame()

                Log.d("TEST_TAG_MEDIA", "viewModelObserver: ")
            }
        } else {
            // An empty list goes through submitList, and MediaListRunnable kind 1 runs once the
            // diff is committed.
            this.owner.mediaAdapter.submitList(it, MediaListRunnable(this.owner, 1))
        }
    }
}
