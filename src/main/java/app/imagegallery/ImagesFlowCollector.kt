/*
 * Receives each emitted media list on the main thread and stores it in ImagesAndVideoActivity and
 * its view models. Kind 0 writes selectedItems and mediaViewModel.imageItems. Any other kind
 * writes mediaItems and albumViewModel.imageItems. The loading indicator is hidden and search is
 * re-enabled on every emission, even when the list itself is not stored.
 */
package app.imagegallery

import app.files.AppState
import app.gallery.ImageMetaData
import com.syneza.zip_extractor.ui.activities.media.ImagesAndVideoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ImagesFlowCollector(
    private val activity: ImagesAndVideoActivity,
    private val kind: Int
) : FlowCollector<List<Any>> {
    override suspend fun emit(value: List<Any>) {
        when (kind) {
            0 -> withContext(Dispatchers.Main) {
                activity.setLoadingVisible(false)
                if (!AppState.isAdsEnabled && !activity.isSearching) {
                    // The list is stored only with ads disabled and no search in progress. Even
                    // then it is written only when it differs from the stored list or is empty, so
                    // an empty emission is always written.
                    if (activity.selectedItems != value.toMutableList() || value.isEmpty()) {
                        activity.selectedItems = value.toMutableList()
                        activity.mediaViewModel.imageItems = value
                    }
                }
                activity.setSearchEnabled(true)
            }

            else -> withContext(Dispatchers.Main) {
                activity.setLoadingVisible(false)
                if (!AppState.isAdsEnabled && !activity.isSearching) {
                    if (activity.mediaItems != value.toMutableList() || value.isEmpty()) {
                        activity.mediaItems = value.toMutableList()
                        activity.albumViewModel.imageItems = activity.mediaItems
                    }
                }
                activity.setSearchEnabled(true)
            }
        }
    }
}
