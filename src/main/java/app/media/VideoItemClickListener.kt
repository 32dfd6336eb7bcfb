/*
 * Handles video list taps. Codes 0 and 1 toggle the tapped MediaItem's selection, and any other
 * code opens the tapped video in the preview screen.
 */
package app.media

import android.content.Intent
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import app.media.model.MediaItem
import app.storage.callback.ResultCallback
import app.files.AppState
import com.syneza.zip_extractor.ui.activities.perview.ItemPerViewActivity
import kotlinx.coroutines.launch

class VideoItemClickListener(
    private val frag: VideoFragment,
    private val method: Int,
) : ResultCallback {
    override fun onResult(
        position: Int,
        value: Any?,
    ) {
        when (method) {
            0 -> { frag.toggleFileSelection(position, value as MediaItem) }
            1 -> { frag.toggleFileSelection(position, value as MediaItem) }
            else -> {
                with(frag) {
                    // FragmentContextCoroutine is launched, not awaited, so the search focus, the
                    // shared list and the activity start below do not wait for it.
                    lifecycleScope.launch { FragmentContextCoroutine(frag).invoke() }
                    (mActivity.binding.toolbar.imageSearchView as SearchView).clearFocus()
                    AppState.selectedFiles.clear()
                    // The preview list comes from AppState.selectedFiles, which is refilled from
                    // the adapter here; a null mediaAdapter makes the !! throw.
                    AppState.selectedFiles.addAll(mediaAdapter!!.currentList as List<MediaItem>)
                    requireContext().startActivity(
                        Intent(context, ItemPerViewActivity::class.java)
                            .putExtra("position", position)
                            .putExtra("isImage", false),
                    )
                }
            }
        }
    }
}
