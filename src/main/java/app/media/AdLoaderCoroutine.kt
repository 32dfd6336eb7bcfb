/*
 * Builds an ItemsCollector for the given media items inside a coroutine on the fragment's
 * lifecycle scope, and hands it the activity's ad container.
 */
package app.media

import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.media.model.MediaItem
import app.files2.ItemsCollector
import kotlinx.coroutines.launch

class AdLoaderCoroutine(
    private val frag: VideoFragment,
    private val folder: List<MediaItem>,
) {
    fun invokeSuspend() {
        val mAdContainer: FrameLayout = frag.mActivity.binding.flAd

        val filePathList = folder.map { it.file }.toMutableList()
        // The returned Job is stored on the fragment and replaces whatever job was held there.
        frag.job =
            frag.lifecycleScope.launch {
                ItemsCollector(frag, folder, folder, mAdContainer)
            }
    }
}
