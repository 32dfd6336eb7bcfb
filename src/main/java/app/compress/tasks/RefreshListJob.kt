/*
 * Applies a freshly loaded file list to the activity's adapter, empty view and ad container.
 */
package app.compress.tasks

import android.view.View
import app.files.AppState
import app.files.hide
import app.files.show
import app.model.FileModel
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity

fun AudioCompressAndAPKFilesActivity.refreshList(newList: MutableList<FileModel>) {
    val startTime = AudioCompressAndAPKFilesActivity.DEFAULT_INDEX
    setProgressVisible(false)
    // An empty list clears allFiles and the adapter and shows the empty view; a non-empty list is
    // ignored while search is open or ads are enabled.
    if (newList.isEmpty() || searchVisible || AppState.isAdsEnabled) {
        setProgressVisible(false)
        if (newList.isEmpty()) {
            allFiles.clear()
            commonAdapter.submitList(emptyList())
            commonAdapter.notifyDataSetChanged()
            binding.emptyView.root.visibility = View.VISIBLE
            binding.flAd.hide()
        }
    } else {
        // Only a change in count is treated as new data, so a list of the same size with different
        // entries leaves allFiles unchanged.
        if (newList.size != allFiles.size) {
            allFiles.clear()
            allFiles.addAll(newList)
            initializeTypeData(allFiles)
            pendingCount = 0
            refreshCompressedFiles()
            fetchNewFiles()
            binding.flAd.show()
        }
    }
    setSearchEnabled(true)
}
