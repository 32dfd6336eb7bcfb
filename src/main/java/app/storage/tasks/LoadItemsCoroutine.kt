/*
 * Lists the directory for the activity's type on the IO dispatcher. Back on the caller's context,
 * it either publishes the items to the view model and the back stacks or shows the empty state.
 */
package app.storage.tasks

import app.util2.AppUtils
import app.model.FileModel
import app.storage.StorageCallbacks
import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun InternalStorageActivity.loadItemsCoroutine() {
    val action = type
    val listing = withContext(Dispatchers.IO) {
        // The untyped result is cast unchecked to a pair of model lists. The first list is
        // displayed and the second goes to the folder stack.
        ResolveStorageDirTask(this@loadItemsCoroutine, action, this@loadItemsCoroutine, null).invokeSuspend(Unit) as Pair<List<FileModel>, List<FileModel>>
    }
    val snapshot = listing.first
    // An empty listing pushes nothing, so the stacks keep their previous tops.
    if (snapshot.isNotEmpty()) {
        fileViewModel.setFiles(snapshot.toMutableList())
        fileViewModel.status.value = snapshot.toMutableList()
        contentStack.push(snapshot)
        folderStack.push(listing.second)
    } else {
        AppUtils.updateEmptyState(this, snapshot.toMutableList()) { isListEmpty ->
            StorageCallbacks(this@loadItemsCoroutine, 7).invoke(isListEmpty)
        }
    }
}
