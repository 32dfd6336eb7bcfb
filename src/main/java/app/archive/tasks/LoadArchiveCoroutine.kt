/*
 * Loads the archive at the activity's current directory. After a short pause it builds an
 * ArchiveExtractor, stores it on the activity, extracts, and copies the entries into
 * topLevelDirectoriesAndFiles. Extraction runs on the caller's dispatcher; only the list refresh
 * and the error toast switch to the main thread.
 */
package app.archive.tasks

import app.files.ArchiveExtractor
import com.syneza.zip_extractor.ui.activities.compress_files.ReadCompressFilesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun loadArchiveCoroutine(activity: ReadCompressFilesActivity) {
    delay(200L)
    try {
        val t1 = activity.getCurrentDirectory()
        if (t1 != null) {
            val t2 = t1.getName()
            if (t2 != null) {
                val t3 = t2.endsWith(".7z", ignoreCase = true)
                if (t3 != false) {
                    // no extra step is taken for .7z archives
                }
            }
        }
        val t4 = activity.getCurrentDirectory()
        val t5 = if (t4 != null) {
            ArchiveExtractor(t4)
        } else {
            null
        }
        // A null current directory makes the !! throw, and the catch below turns that into an
        // error toast rather than a crash.
        activity.archiveItemUtil = t5!!
        val t6 = activity.archiveItemUtil
        t6.extractArchive()
        // Entries are read only after extractArchive returns, so the list reflects the finished
        // extraction.
        activity.topLevelDirectoriesAndFiles = t6.getEntries()
        val t7 = Dispatchers.Main
        withContext(t7) { refreshFileListCoroutine(activity) }
    } catch (e: kotlin.Exception) {
        val t8 = Dispatchers.Main
        withContext(t8) { showErrorCoroutine(activity, e) }
    }
}
