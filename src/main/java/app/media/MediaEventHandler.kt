/*
 * Dispatches UI events for the video fragment, and caseId decides how the single argument is read.
 * Case 0 reads it as an action callback (delete, rename, compress, share), case 1 as a select-all
 * flag, and any other value as a new item list. Delete and rename hand their items to coroutines
 * in the fragment's lifecycle scope. Compress checks for file-name clashes before picking a sheet,
 * and share builds a multi-file send intent. The other two cases keep selectedFiles, pendingFiles,
 * the adapter, the empty view and the ad frame in step.
 */
package app.media

import android.content.Intent
import android.net.Uri
import android.os.StrictMode
import android.view.View
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import app.dialog.DuplicateFilesBottomSheet
import app.files.getStatusMessage
import app.function.OneArgFunction
import app.media.events.ActionCallback
import app.media.events.AddImagesAction
import app.media.events.CompressItems
import app.media.events.DeleteItems
import app.media.events.RemoveImagesAction
import app.media.events.RenameItem
import app.media.events.ShareItems
import app.media.listeners.ViewActionListener
import app.media.model.MediaItem
import app.reflect.ActivityScopes
import app.media.util.ViewUtils
import app.media.util.AppUtils as ContextUtils
import exceptions.TaggedException
import kotlinx.coroutines.launch
import java.io.File

class MediaEventHandler(private val owner: VideoFragment, private val caseId: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseId) {
            0 -> {
                // An argument that is not an ActionCallback throws ClassCastException here,
                // outside any catch; callback types not listed fall to the empty else.
                when (val action = p1 as ActionCallback) {
                    is DeleteItems -> {
                        ActivityScopes.lifecycleScope(owner).launch {
                            AdLoaderCoroutine(owner, action.deleteItems as List<MediaItem>).invokeSuspend()
                        }
                    }

                    is RenameItem -> {
                        val fileMetaData = action.item
                        val search = action.newName
                        ActivityScopes.lifecycleScope(owner).launch {
                            CompressItemCollector(owner, fileMetaData as MediaItem, search).invokeSuspend()
                        }
                    }

                    is CompressItems -> {
                        val allFiles = action.compressItems as List<MediaItem>
                        // Groups by bare file name, so files with the same name in different
                        // folders count as duplicates. Example: /a/x.jpg, /b/x.jpg and /c/y.jpg
                        // give x.jpg with two items and y.jpg with one.
                        val grouped = allFiles.groupBy { File(it.path).name }
                        val duplicates = grouped.filter { it.value.size > 1 }
                        // Keeps every member of each clashing group, not only the extras: in the
                        // example both x.jpg items are listed and y.jpg is not.
                        val duplicateNames = duplicates.values.flatten().toList()
                        val data = action.compressOptions

                        if (duplicateNames.isEmpty()) {
                            ViewUtils.showCompressSheet(
                                owner,
                                allFiles.map { File(it.path) },
                                data
                            )
                        } else {
                            // If the fragment has no activity, the handler returns quietly and no
                            // sheet is shown.
                            val context = owner.activity ?: return
                            DuplicateFilesBottomSheet(
                                activity = context,
                                allFiles = allFiles.map { File(it.path) },
                                existingFiles = ArrayList(duplicateNames.map { File(it.path) }),
                                DuplicatesCompressListener(
                                    owner,
                                    15,
                                    data
                                )
                            ).show()
                        }
                    }

                    is ShareItems -> {
                        val activity = owner.mActivity
                        val shareMediaFiles = action.shareItems as List<MediaItem>
                        try {

                            // Counts every item passed in, including unchecked ones. Throwing here
                            // lands in the catch below, which shows the message, so no share
                            // intent is launched.
                            if (shareMediaFiles.size > 100)
                                throw TaggedException(
                                    "Limit for sharing files is 100",
                                    4
                                )

                            // No package is set, so the intent is not tied to one receiving app.
                            val whatsappIntent = Intent()
                            whatsappIntent.action = Intent.ACTION_SEND_MULTIPLE
                            whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Media")
                            val uris = ArrayList<Uri>()
                            // Only checked items become URIs; if none are checked, the intent is
                            // still launched with an empty stream list.
                            shareMediaFiles.filter { it.isChecked }.forEach {
                                // Stops StrictMode from failing on exposed file URIs
                                val m = StrictMode::class.java.getMethod("disableDeathOnFileUriExposure")
                                // Called with a null receiver because the method is static; if it
                                // cannot be found, the exception reaches the catch below and
                                // becomes a toast.
                                m.invoke(null)
                                // The authority is the package name plus ".provider";
                                // getUriForFile throws IllegalArgumentException for a file outside
                                // the provider's configured paths, which also ends in the toast.
                                uris.add( FileProvider.getUriForFile(activity, activity.applicationContext.packageName + ".provider", it.file))
                            }
                            whatsappIntent.type = "*/*"
                            whatsappIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)

                            activity.secondResultLauncher.launch(whatsappIntent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Uses toString when the exception has no message, and passes the text
                            // through getStatusMessage before showing it.
                            ContextUtils.showToast(owner.requireContext(), getStatusMessage(owner.requireContext(), e.message ?: e.toString(), ""))
                        }
                    }

                    else -> {}
                }
            }

            1 -> {
                // Here the argument is a flag: true selects every shown item and false clears the
                // selection.
                val currentList = p1 as Boolean
                // Selects or deselects every item currently shown
                runCatching {
                    // A null adapter or a failed cast throws inside runCatching and shows a toast
                    // instead of crashing.
                    val selectedItem = owner.mediaAdapter!!.currentList
                    selectedItem.forEach { (it as MediaItem).isChecked = currentList }
                    // Rebuilt from scratch each time, so an earlier partial selection is replaced
                    // rather than merged.
                    owner.selectedFiles.clear()
                    if (currentList) owner.selectedFiles.addAll(owner.mediaAdapter!!.currentList as List<MediaItem>)
                    ViewUtils.setVisible(owner.binding.bottomMenu.root, currentList)
                    owner.refreshSelectionState()
                    // On deselect, the posted RemoveImagesAction carries selectedFiles right after
                    // the clear, so it holds no items.
                    owner.mediaViewModel.status.postValue(
                        if (currentList) AddImagesAction(owner.selectedFiles)
                        else RemoveImagesAction(owner.selectedFiles)
                    )
                    // Items were changed in place, so a full redraw is requested.
                    owner.mediaAdapter?.notifyDataSetChanged()
                }.onFailure {
                    ContextUtils.showToast(owner.requireContext(), it.message.toString())
                }
            }

            else -> {
                // Any other caseId receives the new item list.
                val it = p1 as List<*>
                owner.mediaAdapter?.notifyDataSetChanged()
                if (it.isNotEmpty()) {
                    // toMutableList makes a new list, so later edits to pendingFiles do not touch
                    // the caller's list.
                    owner.pendingFiles = it.toMutableList() as MutableList<MediaItem>
                    owner.mediaAdapter!!.replaceItems(owner.pendingFiles)
                    if (owner.binding.emptyLayout.root.isVisible)
                        owner.binding.emptyLayout.root.visibility = View.GONE
                    // Items are present, so the ad frame is hidden and a native ad is requested.
                    owner.mActivity.hideAdFrame()
                    owner.mActivity.loadNativeAd()
                } else {
                    owner.mediaAdapter!!.replaceItems(it as List<MediaItem>)
                    owner.pendingFiles.clear()

                    // The empty view and ad frame return only when the adapter's list is empty
                    // after the replace.
                    if (owner.mediaAdapter!!.currentList.isEmpty()) {
                        owner.binding.emptyLayout.root.visibility = View.VISIBLE
                        owner.mActivity.showAdFrame()
                    }
                }
            }
        }
    }
}
