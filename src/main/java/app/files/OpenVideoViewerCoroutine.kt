/*
 * Replaces AppState.selectedFiles with the given media items, then opens the same preview activity
 * at the given position with isImage set to false.
 */
package app.files

import android.content.Context
import android.content.Intent
import com.syneza.zip_extractor.ui.activities.perview.ItemPerViewActivity
import app.media.model.MediaItem

internal fun openVideoViewer(context: Context, position: Int, files: List<MediaItem>) {
    AppState.selectedFiles.clear()
    AppState.selectedFiles.addAll(files)
    context.startActivity(
        Intent(
            context, ItemPerViewActivity::class.java      ).putExtra("position", position)
            .putExtra("isImage", false)
    )

}
