package app.compress.tasks

import app.callbacks.MappedFlow
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity
import media.scan.AudioFilesQuery
import media.scan.CompressFilesViewModel

suspend fun collectAudioFiles(activity: AudioCompressAndAPKFilesActivity) {
    // Suspends until the flow completes. Kind 1 hides the progress indicator on every emission.
    MappedFlow(
        AudioFilesQuery(
            activity.fileViewModel.value as CompressFilesViewModel,
            activity.lazyHelper.includeAll
        )
    ).collect(
        StateCollector(
            activity, 1
        )
    )
}
