/*
 * Follows the same pattern as collectCategoryFiles but uses AudioFilesQuery as the source. Its
 * emitted lists go to StateCollector kind 1, and collection suspends until the query's run
 * returns.
 */
package app.compress.tasks

import kotlinx.coroutines.flow.flow
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity
import media.scan.AudioFilesQuery
import media.scan.CompressFilesViewModel

suspend fun collectAudioFiles(activity: AudioCompressAndAPKFilesActivity) {
    flow {
        AudioFilesQuery(
            activity.fileViewModel.value as CompressFilesViewModel,
            activity.lazyHelper.value.showHiddenFiles
        ).run(this)
    }.collect(
        StateCollector(
            activity, 1
        )
    )
}
