package app.imagegallery

import com.syneza.zip_extractor.ui.activities.media.ImagesAndVideoActivity

/**
 * Suspends until the video-folder flow completes. Each emission goes to collector kind 1.
 */
suspend fun ImagesAndVideoActivity.loadAndCollect() {
    albumViewModel.loadVideoFolders(false)
        .collect(ImagesFlowCollector(this, 1))
}
