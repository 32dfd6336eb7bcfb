/*
 * Collects mediaViewModel.loadFolders() into selectedItems through ImagesFlowCollector kind 0.
 */
package app.imagegallery

import com.syneza.zip_extractor.ui.activities.media.ImagesAndVideoActivity

suspend fun ImagesAndVideoActivity.loadImages() {
    mediaViewModel.loadFolders()
        .collect(ImagesFlowCollector(this, 0))
}
