/*
 * Handles taps from the images list. Method codes 0 and 1 both pass the tapped ImageMetaData to
 * onItemSelected, while any other code opens the tapped image in the full preview screen.
 */
package app.media

import android.content.Intent
import androidx.appcompat.widget.SearchView
import app.gallery.ImageMetaData
import app.storage.callback.ResultCallback
import app.files.AppState
import com.syneza.zip_extractor.ui.activities.perview.ItemPerViewActivity

class ImageItemClickListener(
    private val frag: ImagesFragment,
    private val method: Int,
) : ResultCallback {
    override fun onResult(
        position: Int,
        value: Any?,
    ) {
        when (method) {
            0 -> { frag.onItemSelected(position, value as ImageMetaData) }
            1 -> { frag.onItemSelected(position, value as ImageMetaData) }
            else -> {
                with(frag) {
                    (mActivity.binding.toolbar.imageSearchView as SearchView).clearFocus()
                    // The shared list is emptied before it is filled, so it holds just the
                    // adapter's current items, in adapter order, next to the position sent in the
                    // intent.
                    AppState.filesList.clear()
                    AppState.filesList.addAll(mediaAdapter.currentList as List<ImageMetaData>)
                    startActivity(
                        Intent(mContext, ItemPerViewActivity::class.java)
                            .putExtra("position", position)
                            .putExtra("isImage", true),
                    )
                }
            }
        }
    }
}
