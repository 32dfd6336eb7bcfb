/*
 * Runnable whose kind selects one of three UI updates on the activity. Kind 0 refreshes the
 * empty-state view from the size of allFiles and then redraws the list adapter. Kind 1 schedules
 * AdResultAction kind 4 through runDelayed with 150. Any other kind only redraws the adapter.
 */
package app.compress.tasks

import app.files.runDelayed
import app.files.updateEmptyState
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity

class DeferredStorageUpdate(
    private val activity: AudioCompressAndAPKFilesActivity,
    private val kind: Int,
) : Runnable {

    override fun run() {
        // Kind 1 is the one StorageDoneAction kind 0 posts to the main looper after 800 ms.
        when (kind) {
        0 -> {
            activity.binding.emptyView.textView.updateEmptyState(activity.allFiles.size, activity.binding.flAd)
            activity.commonAdapter.notifyDataSetChanged()
        }
        1 -> {
            runDelayed(150, AdResultAction(activity, true, 4))
        }
        else -> {
            activity.commonAdapter.notifyDataSetChanged()
        }
        }
    }
}
