/*
 * Renames the item's file through the activity's view model and collects what renameFile returns
 * with a FileEventHandler built from the old item, its file and the new name.
 */
package activity.folder.actions

import app.collectors.FileEventHandler
import app.gallery.ImageMetaData
import com.syneza.zip_extractor.ui.activities.folderitem.FolderItemActivity

suspend fun collectFiles(activity: FolderItemActivity, oldItem: ImageMetaData, newName: String) {
    val oldFile = oldItem.file
    activity.viewModel.value.renameFile(oldFile, newName).collect(
        FileEventHandler(oldItem, activity, oldFile, null, newName)
    )
}
