/*
 * Replaces the shared AppState image list with the given files, then opens the preview activity at
 * the given position, flagged as images.
 */
package app.files

import android.content.Context
import android.content.Intent
import com.syneza.zip_extractor.ui.activities.perview.ItemPerViewActivity
import app.gallery.ImageMetaData

internal fun openImageViewer(context: Context, position: Int, files: List<ImageMetaData>) {
    AppState.filesList.clear()
    AppState.filesList.addAll(files)

    context.startActivity(
        Intent(context, ItemPerViewActivity::class.java).putExtra("position", position)
            .putExtra("isImage", true)
    )
}
