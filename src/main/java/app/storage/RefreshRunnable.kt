package app.storage

import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity

/**
 * Runs once the storage list has taken a submitted list: mode 2 (the full folder restored) and
 * mode 3 (the search filter's result) both redraw the rows.
 */
class RefreshRunnable(private val activity: InternalStorageActivity, private val mode: Int) : Runnable {
    override fun run() {
        activity.contentAdapter?.notifyDataSetChanged()
    }
}
