/*
 * Routes the screen's events by the kind fixed at construction. Bottom-bar events are matched by
 * their type; a type not listed leaves nothing changed. Rename, share and details work on items
 * the events carry. Delete waits for storage permission through the stored listState. Compression
 * first passes duplicates through a sheet. File and list work is launched on the activity's
 * lifecycleScope, so it is cancelled along with the screen.
 */
package app.compress.tasks

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.actions.ActionResultCollector
import app.dialog.DuplicateFilesBottomSheet
import app.extract.FileDetailsDialog
import app.files.getDuplicateItems
import app.function.OneArgFunction
import app.files.requestStoragePermission
import app.media.events.CompressItems
import app.media.events.DeleteItems
import app.media.events.FileActionEvent
import app.media.events.RenameItem
import app.media.events.ShareItems
import app.model.FileModel
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import popupmenu.PopupMenuHelper
import java.io.File
import util.hideSearch

/**
 * The screen's click and bottom-bar handlers. Kind 0 takes a bottom-bar event, the others a
 * clicked view: 1 details, 2 and 9 back, 3 the archive filter menu, 6 the overflow popup, 8 the
 * search close button.
 */
class ActivityActionHandler(
    private val activity: AudioCompressAndAPKFilesActivity,
    private val kind: Int,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // Kinds 2 and 9, and any kind not matched here, fall to the back handler.
        when (kind) {
            0 -> when (value) {
                is DeleteItems -> {
                    val selected = value.deleteItems as List<FileModel>
                    // Kept on the screen, so the delete goes on once the card's folder is granted (ActivityAction 3).
                    activity.listState = { activity.lifecycleScope.launch { loadFilesCoroutine(activity, selected) } }
                    requestStoragePermission(activity, activity.openedActivityForResult, activity.lazyHelper.value, selected.map { it.file }, activity.listState)
                }
                is RenameItem -> {
                    val item = value.item as FileModel
                    // Collected on the main thread (the rename itself runs on IO): the collector shows the loading dialog and toasts.
                    activity.lifecycleScope.launch {
                        activity.storageViewModel.value.renameFile(item.file, value.newName)
                            .collect(ActionResultCollector(activity, item, value.newName, 1))
                    }
                }
                is ShareItems -> activity.lifecycleScope.launch {
                    activity.storageViewModel.value.shareFiles(activity, (value.shareItems as List<FileModel>).map { it.file })
                        .collect { }
                }
                is FileActionEvent -> activity.lifecycleScope.launch(Dispatchers.IO) {
                    // This runs on IO. A null data field ends the coroutine without loading
                    // anything.
                    activity.LoadItemsCoroutine(FileModel(file = value.item as File), value.data ?: return@launch)
                }
                is CompressItems -> {
                    val selected = value.compressItems as List<FileModel>
                    val duplicates = selected.getDuplicateItems()
                    // Without options nothing is compressed, even when the selection has no
                    // duplicates.
                    val options = value.compressOptions ?: return
                    if (duplicates.isEmpty()) {
                        activity.initiateCompression(selected, options)
                    } else {
                        // Compression goes on only through the sheet's callback, with the list it
                        // returns in place of the original selection.
                        DuplicateFilesBottomSheet(activity, selected, ArrayList<Any>(duplicates), OneArgFunction { remaining ->
                            activity.initiateCompression(remaining as List<FileModel>, options)
                        }).show()
                    }
                }
            }
            // toList hands the dialog a copy, so later changes to tempList do not change the items
            // it shows.
            1 -> FileDetailsDialog(activity, activity.tempList.toList(), activity.supportFragmentManager).showDetailsDialog()
            3 -> activity.openOptionsMenu()
            // The lambda reloads the current file type once a popup action has finished.
            6 -> PopupMenuHelper.showPopupMenu(value as View, activity, activity.lazyHelper.value) { activity.reloadCurrentType() }
            8 -> activity.hideSearch(activity)
            else -> activity.onBackPress()
        }
    }
}
