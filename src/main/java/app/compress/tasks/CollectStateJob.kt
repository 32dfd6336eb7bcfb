package app.compress.tasks

import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity
import media.scan.DocumentFilesEmitter

suspend fun AudioCompressAndAPKFilesActivity.collectState() {
    val flow =
        DocumentFilesEmitter(
            fileViewModel.value,
            lazyHelper.includeAll,
        ).invoke()
    // Suspends the caller until the emitted flow completes.
    flow.collect(StateCollector(this, 2))
}
