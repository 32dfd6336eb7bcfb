/*
 * Packs an owner, a payload, an extra value and a kind number into a no-argument function, and
 * calling it runs the task for that kind. Most kinds cast the owner to an activity or fragment and
 * launch a coroutine in its lifecycle scope, passing payload and extra through. Others flatten
 * folder lists before a delete, adjust a view's layout parameters, or refresh an open details
 * sheet. The three values mean different things for each kind, and each branch casts them to the
 * types it needs.
 */
package app.dispatch4

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.media.model.AudioEntry
import app.media.model.MediaItem
import app.dialog.BindingBottomSheetFragment
import app.actions.ActionResultCollector
import app.documents2.collectDocumentList
import app.extract.ComputeSizeJob
import app.extract.FileDetailsDialog
import file.MDocumentFile
import activity.folder.actions.fileLoadCoroutine
import activity.folder.actions.collectFiles
import app.gallery.ImageFolder
import app.gallery.ImageMetaData
import app.media.MediaFragment
import app.media.CollectParentFolderCoroutine
import app.media.deleteFolderContents
import app.media.deleteSelectedFiles
import app.media.DeleteSelectedItemsCoroutine
import app.media.FileCollectCoroutine
import app.media.MediaPickerFragment
import app.media.MediaPickerFragment2
import app.media.events.ActionCallback
import app.model.FileModel
import androidx.lifecycle.lifecycleScope
import app.actions.fileRenameListCoroutine
import app.sheet.DialogBase
import app.storage.tasks.processFileCoroutine
import app.ui.binding.DetailsBottomSheetBinding
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R
import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity
import com.syneza.zip_extractor.ui.activities.documents.DocumentActivity
import com.syneza.zip_extractor.ui.activities.folderitem.FolderItemActivity
import com.syneza.zip_extractor.ui.activities.search.SearchActivity
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity

// One class serving several small tasks, selected by kind.
class TaskDispatcher(
    val owner: Any?,
    val payload: Any?,
    val extra: Any?,
    val kind: Int
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Kinds 0 through 14 go to execute, and the result is Unit because execute returns nothing.
     * The launched work runs on its own, so callers get no handle to it and no result.
     */
    override fun invoke(): Any? =
        when (kind) {
            in 0..14 -> execute()
            // Kind 15 (kotlin-reflect's Java supertype lookup) and every other kind (a protobuf stream parse) stand in
            // TaskDispatcher.lib.kt, out of the build.
            else -> Unit
        }

    /**
     * Runs synchronously on the caller's thread up to each launch. Casts happen first, so a kind
     * paired with the wrong owner, payload or extra type throws ClassCastException before any
     * coroutine starts.
     */
    fun execute() {
            when (kind) {
                // Kind 0 (Navigation's FragmentNavigator transition cleanup) stands in TaskDispatcher.lib.kt.
                1 -> {
                    // lifecycleScope runs the block on the main dispatcher and cancels it when the
                    // activity is destroyed. Kinds 2 through 6 and 12 are bound to their activity
                    // in the same way.
                    val activity = owner as DocumentActivity
                    activity.lifecycleScope.launch(
                        block = { activity.collectDocumentList(
                            payload as List<java.io.File>,
                            extra as List<java.io.File>
                        ) }
                    )
                }

                2 -> {
                    // The rename is a flow from the activity's view model, and each emitted result
                    // goes to an ActionResultCollector built from the same document file and new
                    // name.
                    val activity = owner as DocumentActivity
                    activity.lifecycleScope.launch(
                        block = { activity.mainViewModel.value.renameFile((payload as MDocumentFile).file, extra as String).collect(ActionResultCollector(activity, payload, extra, 4)) }
                    )
                }

                3 -> {
                    val activity = owner as FolderItemActivity
                    activity.lifecycleScope.launch(
                        block = { collectFiles(activity, payload as ImageMetaData, extra as String) }
                    )
                }
                4 -> {
                    val activity = owner as FolderItemActivity
                    activity.lifecycleScope.launch {
                        activity.fileLoadCoroutine(payload as MediaItem, extra as String)
                    }
                }

                5 -> {
                    val activity = owner as SearchActivity
                    activity.lifecycleScope.launch {
                        fileRenameListCoroutine(activity, payload as FileModel, extra as String)
                    }
                }

                6 -> {
                    // Follows the same rename path as kind 2, but goes through the storage view
                    // model with a FileModel's file.
                    val activity = owner as AudioCompressAndAPKFilesActivity
                    activity.lifecycleScope.launch(
                        block = { activity.storageViewModel.value.renameFile((payload as FileModel).file, extra as String).collect(ActionResultCollector(activity, payload, extra, 1)) }
                    )
                }

                7 -> {
                    // Appends every image of every folder to the caller's list in place, keeping
                    // any items already there and without removing duplicates. For example,
                    // folders holding 3 and 2 images added to an empty list give 5 items.
                    val images = owner as List<ImageFolder>
                    val itemList = extra as MutableList<ImageMetaData>
                    for (imageFolder in images) {
                        itemList.addAll(imageFolder.images)
                    }
                    // The launch comes after the loop, so the delete coroutine receives the fully
                    // filled list together with the original folder list.
                    val fragmentMediaPickerBinding = payload as MediaFragment
                    fragmentMediaPickerBinding.lifecycleScope.launch(
                        block = DeleteSelectedItemsCoroutine(fragmentMediaPickerBinding, images, itemList)
                    )
                }

                8 -> {
                    // The coroutine object itself is the launched block, built from the fragment,
                    // the folder and the string.
                    val fragmentMediaPickerBinding = owner as MediaFragment
                    fragmentMediaPickerBinding.lifecycleScope.launch(
                        block = CollectParentFolderCoroutine(fragmentMediaPickerBinding, payload as ImageFolder, extra as String)
                    )
                }

                9 -> {
                    val activity = owner as MediaPickerFragment2
                    activity.lifecycleScope.launch {
                        // The collector is constructed inside the coroutine and run there, so both
                        // steps fall under the fragment's scope and are cancelled with it.
                        FileCollectCoroutine(activity, payload as ImageMetaData, extra as String).run()
                    }
                }

                10 -> {
                    // Does the same flattening as kind 7, but for audio entries: each entry's
                    // items are appended to the caller's mutable list before the delete is
                    // launched.
                    val images = owner as List<AudioEntry>
                    val itemList = extra as MutableList<MediaItem>
                    for (imageFolder in images) {
                        itemList.addAll(imageFolder.items)
                    }
                    val fragmentMediaPickerBinding = payload as MediaPickerFragment
                    fragmentMediaPickerBinding.lifecycleScope.launch(
                        block = { deleteSelectedFiles(itemList, fragmentMediaPickerBinding, images) }
                    )
                }

                11 -> {
                    val fragmentMediaPickerBinding = owner as MediaPickerFragment
                    fragmentMediaPickerBinding.lifecycleScope.launch(
                        block = { deleteFolderContents(payload as AudioEntry, fragmentMediaPickerBinding, extra as String) }
                    )
                }

                12 -> {
                    val activity = owner as InternalStorageActivity
                    activity.lifecycleScope.launch {
                        activity.processFileCoroutine(payload as ActionCallback, extra as String)
                    }
                }

                13 -> {
                    val listener = owner as BindingBottomSheetFragment<*>
                    // Measures how much of the screen the view leaves uncovered. With a 2000 px
                    // screen and a 1600 px view, emptyPx is 400, which is above the 300 px that
                    // 15% gives.
                    val metrics = listener.resources.displayMetrics
                    val screenHeight = metrics.heightPixels

                    val child: View = payload as View
                    val params = extra as ViewGroup.LayoutParams

                    val viewHeight = child.height
                    val emptyPx = screenHeight - viewHeight

                    if (emptyPx > screenHeight * 0.15) {
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    } else {
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }

                    // Assigning layoutParams back makes the view request a new layout, so the
                    // height takes effect. Editing params alone would not do this.
                    child.layoutParams = params
                }

                else -> {
                    // Any kind not listed above reaches this branch. It acts only when a fragment
                    // tagged CustomBottomSheet exists and is visible. A missing fragment manager
                    // or sheet leaves everything unchanged.
                    val listener = owner as FileDetailsDialog
                    // The nullable cast yields null when no fragment carries the tag, but throws
                    // if a fragment with that tag has another type.
                    val fragment = listener.fragmentManager?.findFragmentByTag("CustomBottomSheet") as DialogBase?
                    if (fragment != null) {
                        if (fragment.isVisible) {
                            val binding = payload as DetailsBottomSheetBinding
                            // Shows the number of selected items followed by the localized item
                            // string, so three selections give "3 " plus that text.
                            binding.tvContain.text = listener.selectedItems.size.toString()+ " " + listener.context?.getString(R.string.item)
                            val sbView = extra as BindingBottomSheetFragment<DetailsBottomSheetBinding>
                            // This scope is tied to the sheet's lifecycle, so the size job
                            // is cancelled when the sheet is destroyed.
                            sbView.lifecycleScope.launch(Dispatchers.IO) {
                                // Sizes are computed on the IO dispatcher so file access stays off
                                // the main thread. The job gets the dialog's file list, the sheet
                                // and its binding.
                                ComputeSizeJob(listener.files, sbView, binding).run()
                            }
                        }
                    }
                }
            }
    }
}
