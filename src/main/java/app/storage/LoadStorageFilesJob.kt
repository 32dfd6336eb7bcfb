package app.storage

import app.storage.tasks.ResolveStorageDirTask
import app.util2.AppUtils
import app.model.FileModel
import app.folder.FolderItem
import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadStorageFilesJob(activity: InternalStorageActivity) {
    // The listing is a pair of every entry (first) and the entries that aren't hidden (second),
    // each with folders before files. A selected item lists its own file. Otherwise the directory
    // for the activity's type is resolved on the IO dispatcher.
    val listing = activity.selectedItem?.let {
        AppUtils.listFolderContents(activity, it.file)
    } ?: activity.type.let { type ->
        withContext(Dispatchers.IO) {
            ResolveStorageDirTask(
                activity,
                type,
                activity, null
            ).invokeSuspend(Unit) as Pair<List<FileModel>, List<FileModel>>
        }
    }

    // showHiddenFiles decides which half of the pair reaches the view model; the other half is not
    // submitted.
    if (activity.itemAdapter.showHiddenFiles) {
        activity.fileViewModel.setFiles(listing.first)
    } else {
        activity.fileViewModel.setFiles(listing.second)
    }

    val folders = listing.first
    val files = listing.second
    // Only the top entry of each stack is replaced, and an empty stack is left as is. The copies
    // have showCheckedBox cleared.
    if (activity.contentStack.isNotEmpty()) {
        activity.contentStack[activity.contentStack.size - 1] =
            folders.map { it.copy(showCheckedBox = false) }
    }
    if (activity.folderStack.isNotEmpty()) {
        activity.folderStack[activity.folderStack.size - 1] =
            files.map { it.copy(showCheckedBox = false) }
    }
    // The ad actions touch the activity, so they are switched to the main thread.
    withContext(Dispatchers.Main) {
        // The first listing is the top level: its entries open the stacks that folder taps push
        // onto and back pops, so back from a folder comes up to it.
        if (activity.addressStack.isEmpty()) {
            activity.contentStack.push(folders)
            activity.folderStack.push(files)
            AppUtils.pushFolderAddress(activity, FolderItem(activity.binding.toolbar.tvStorage.text.toString(), folders.firstOrNull()?.file?.parent.orEmpty()))
        }
        InternalStorageActivity.handleNativeAdAction(activity)
    }
}
