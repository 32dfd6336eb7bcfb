package app.media

import app.actions.DeleteResultCollector
import app.reflect.ActivityScopes
import app.media.model.MediaItem
import java.io.File
import kotlinx.coroutines.launch

// Deletes the files behind the selected items in the fragment's scope and keeps the job.
internal suspend fun deleteSelectedFiles(toDelete: List<MediaItem>, fragment: MediaPickerFragment,
        files: List<*>) {
    // Takes a separate list up front, so later changes to the selection don't change what is
    // deleted.
    val selectedFiles = toDelete.map { it.file }.toMutableList()
    // The job is kept on the fragment so the running delete can be cancelled.
    fragment.deleteJob = ActivityScopes.scopeFor(fragment).launch {
        // The collector gets 5 and the original files list, not the copy.
        fragment.compressViewModel.deleteFiles(selectedFiles).collect(
            DeleteResultCollector(fragment, 5, files)
        )
    }
}
