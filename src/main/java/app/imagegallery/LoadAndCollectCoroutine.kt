/*
 * Scans video folders and feeds the result to the activity through ImagesFlowCollector kind 1,
 * which stores it as mediaItems.
 */
package app.imagegallery

import app.media.model.AudioEntry
import app.media.scan.VideoFolderLoader
import app.media.scan.VideoFoldersViewModel
import com.syneza.zip_extractor.ui.activities.media.ImagesAndVideoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun ImagesAndVideoActivity.loadAndCollect() {
    // This suspends until the flow completes and passes false for includeHidden. The flow is cold,
    // so each call runs a fresh scan. Loading runs on I/O through flowOn, and the collector
    // switches itself to Main.
    albumViewModel.loadVideoFolders(false)
        .collect(ImagesFlowCollector(this, 1))
}

/** One scan of the video folders on the I/O dispatcher. */
fun VideoFoldersViewModel.loadVideoFolders(includeHidden: Boolean): Flow<List<AudioEntry>> =
    flow { VideoFolderLoader(this@loadVideoFolders, includeHidden).emitVideoFolders(this) }.flowOn(Dispatchers.IO)
