/*
 * Renames the media item's file to dest through the view model's flow, passing each emitted result
 * to a FileEventHandler that has no image item, so only its video branch can run.
 */
package activity.folder.actions

import app.media.model.MediaItem
import com.syneza.zip_extractor.ui.activities.folderitem.FolderItemActivity
import app.collectors.FileEventHandler

internal suspend fun FolderItemActivity.fileLoadCoroutine(mediaItem: MediaItem, dest: String) {
    viewModel.value.renameFile(
        mediaItem.file,
        dest
    ).collect(
        FileEventHandler(
            null,
            this@fileLoadCoroutine,
            mediaItem.file,
            mediaItem,
            dest
        )
    )
}
