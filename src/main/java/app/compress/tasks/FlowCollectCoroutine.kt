/*
 * CategoryFilesEmitter, given the compress view model and the hidden-files setting, emits into a
 * flow. StateCollector kind 0 applies each emitted value to the activity's file list.
 */
package app.compress.tasks

import kotlinx.coroutines.flow.flow
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity
import media.scan.CategoryFilesEmitter
import media.scan.CompressFilesViewModel

suspend fun collectCategoryFiles(activity: AudioCompressAndAPKFilesActivity) {
    flow {
        CategoryFilesEmitter(
            activity.fileViewModel.value as CompressFilesViewModel,
            activity.lazyHelper.value.showHiddenFiles
        ).run(this)
    }.collect(
        StateCollector(
            activity, 0
        )
    )
}
