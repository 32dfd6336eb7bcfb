/*
 * Renames the directory holding the folder's first item to name through the view model. The items
 * list must not be empty, and nothing happens when that file has no parent.
 */
package app.media

import app.actions.DeleteResultCollector
import app.media.model.AudioEntry

internal suspend fun deleteFolderContents(folder: AudioEntry, fragment: MediaPickerFragment,
        name: String) {
    val parentFile = folder.items[0].file.parentFile
    if (parentFile != null) {
        fragment.compressViewModel
            .renameFile(parentFile, name)
            .collect(DeleteResultCollector(fragment, 7, name))
    }
}
