package app.compress.tasks

import app.callbacks.MappedFlow
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity
import media.scan.CategoryFilesEmitter
import media.scan.CompressFilesViewModel

suspend fun collectCategoryFiles(activity: AudioCompressAndAPKFilesActivity) {
    // Suspends until the flow completes. Each emitted list goes to StateCollector kind 0.
    MappedFlow(
        CategoryFilesEmitter(
            activity.fileViewModel.value as CompressFilesViewModel,
            activity.lazyHelper.includeAll
        )
    ).collect(
        StateCollector(
            activity, 0
        )
    )
}
