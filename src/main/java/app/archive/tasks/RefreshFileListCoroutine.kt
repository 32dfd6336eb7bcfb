/*
 * Shows the loaded archive entries. It pushes them onto folderStack as the current level, submits
 * them to the adapter and hides the spinner.
 */
package app.archive.tasks

import com.syneza.zip_extractor.ui.activities.compress_files.ReadCompressFilesActivity

fun refreshFileListCoroutine(activity: ReadCompressFilesActivity) {
    activity.setEmptyViewVisible(false)
    val t0 = activity.folderStack
    val t1 = activity.topLevelDirectoriesAndFiles
    ReadCompressFilesActivity.pushPath(t0, t1)
    // toList gives the adapter its own copy, separate from the activity's list.
    val t2 = activity.topLevelDirectoriesAndFiles.toList()
    val t3 = activity.adapter
    activity.adapter.submitList(t2)
    // With no entries, the spinner is hidden and the empty view is shown.
    if (activity.topLevelDirectoriesAndFiles.isEmpty()) {
        activity.setProgressVisible(false)
        activity.setEmptyViewVisible(true)
    } else {
        activity.setProgressVisible(false)
    }
}
