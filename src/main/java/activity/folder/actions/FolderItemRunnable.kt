/*
 * A Runnable whose mode picks the step. Mode 0 waits another 150 ms and then invokes an
 * ActionHandler built with 2, the activity and true. Mode 2 refreshes the image adapter, and mode
 * 1 or any other value refreshes the video adapter.
 */
package activity.folder.actions

import app.documents.ActionHandler
import app.files.runDelayed
import com.syneza.zip_extractor.ui.activities.folderitem.FolderItemActivity

class FolderItemRunnable(
    private val activity: FolderItemActivity,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> runDelayed(150L) { ActionHandler(2, activity, true)() }

            1 -> {
              activity.videoMediaAdapter.notifyDataSetChanged()
            }

            2 -> {
                activity.imageMediaAdapter.notifyDataSetChanged()
            }

            else -> {
                activity.videoMediaAdapter.notifyDataSetChanged()
            }
        }
    }
}
