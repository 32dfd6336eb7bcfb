/*
 * Hands the content adapter's current list and the picked FileModel to processSelection as IMAGE
 * entries.
 */
package app.storage

import app.files.FileCategory
import app.files.MediaQueries.processSelection
import app.model.FileModel
import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity

suspend fun processImagesJob(activity: InternalStorageActivity, fileModel: FileModel) {

    // Throws at the !! below if the adapter or its list is null.
    val allFiles = activity.contentAdapter?.getCurrentList()
    processSelection(
        activity,
        allFiles!!,
        FileCategory.IMAGE,
        fileModel
    )
}
