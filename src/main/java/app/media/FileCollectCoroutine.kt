/*
 * Renames the image's file to the search key and passes each emitted result to a collector tagged
 * 8.
 */
package app.media

import app.actions.ActionResultCollector
import app.archive2.FileViewModel
import app.gallery.ImageMetaData

class FileCollectCoroutine(
    private val owner: ImageFragment,
    private val media: ImageMetaData,
    private val searchKey: String
) {
    suspend fun run() {
        val file = media.file
        (owner.settingsViewModel as FileViewModel).renameFile(file, searchKey)
            .collect(ActionResultCollector(owner, file, searchKey, 8))
    }
}
