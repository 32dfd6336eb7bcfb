/*
 * Scrolls the activity's list to the top and fully refreshes the adapter. Any index other than 0
 * defers that work by rescheduling itself with index 0 through runDelayed.
 */
package app.compress.tasks

import app.filelist.FileTypeAdapter
import app.files.runDelayed
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity

class DelayedRefreshAction(
    private val activity: AudioCompressAndAPKFilesActivity,
    private val ap: FileTypeAdapter,
    private val idx: Int
) : () -> Unit {

    override fun invoke() {
        when (idx) {
            0 -> {
                activity.binding.commonRecyclerView.scrollToPosition(0)
                ap.notifyDataSetChanged()
            }

            // Scroll to the top and refresh after a short delay
            else -> runDelayed(100L, DelayedRefreshAction(activity, ap, 0))
        }
    }
}
