/*
 * Deletes the files of the given media items through the activity's view model. Results go to an
 * ActionResultCollector that also receives the processed list and the unchecked items copy.
 */
package app.collectors

import app.media.model.MediaItem
import com.syneza.zip_extractor.ui.activities.folderitem.FolderItemActivity
import app.actions.ActionResultCollector

private suspend fun FolderItemActivity.startObserveItemsCoroutine(
    items: List<MediaItem>,
    processContent: List<MediaItem>,
    uncheckedItemsCopy: List<MediaItem>,
) {
    viewModel.value.deleteFiles(
        items.map { it.file }
    ).collect(
        ActionResultCollector(
            this@startObserveItemsCoroutine,
            processContent,
            uncheckedItemsCopy,
            7,
        )
    )
}
