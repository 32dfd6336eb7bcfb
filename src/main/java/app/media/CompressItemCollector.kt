package app.media

import app.media.model.MediaItem
import app.files2.RenameResultCollector

class CompressItemCollector(
    private val frag: VideoFragment,
    private val itemToCompress: MediaItem,
    private val mimeType: String,
) {
    suspend fun invokeSuspend() {
        val iFile = itemToCompress.file
        val result =
            frag.imagesViewModel
                .renameFile(iFile, mimeType)
        // This suspends until the renameFile flow completes. Each emission goes to
        // RenameResultCollector with the same file, item and mime type.
        result.collect(
            RenameResultCollector(
                owner = frag,
                originalSourceFile = iFile,
                originalData = itemToCompress,
                fileExt = mimeType,
            ),
        )
    }
}
