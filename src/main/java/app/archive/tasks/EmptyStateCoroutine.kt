/*
 * Takes the activity and does nothing; calling it has no effect.
 */
package app.archive.tasks

import com.syneza.zip_extractor.ui.activities.compress_files.ReadCompressFilesActivity

fun emptyStateCoroutine(activity: ReadCompressFilesActivity) {
}
