/*
 * Renames a file through the FileViewModel and feeds each result to an ActionResultCollector of
 * kind 3, together with the item and the new name.
 */
package app.storage.tasks

import app.actions.ActionResultCollector
import app.archive2.FileViewModel
import app.media.events.ActionCallback
import app.media.events.RenameItem
import app.model.FileModel
import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity

internal suspend fun InternalStorageActivity.processFileCoroutine(
    action: ActionCallback,
    newName: String,
) {
    // Accepts only a RenameItem whose item is a FileModel; anything else throws
    // ClassCastException.
    val item = (action as RenameItem).item as FileModel

    val fileVm = storageViewModel.value as FileViewModel

    fileVm
        .renameFile(item.file, newName)
        .collect(ActionResultCollector(this, item, newName, 3))
}
