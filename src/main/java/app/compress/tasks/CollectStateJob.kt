/*
 * Wraps a DocumentFilesEmitter, built from the file view model and the hidden-files setting, in a
 * cold flow that runs only when collected by StateCollector 2.
 */
package app.compress.tasks

import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity
import media.scan.DocumentFilesEmitter

suspend fun AudioCompressAndAPKFilesActivity.collectState() {
    val flow = kotlinx.coroutines.flow.flow {
        DocumentFilesEmitter(
            fileViewModel.value,
            lazyHelper.value.showHiddenFiles,
        ).run(this) }
    flow.collect(StateCollector(this, 2))
}
