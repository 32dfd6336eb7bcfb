/*
 * Switches to the main dispatcher to show the MediaFragment's empty layout and the host activity's
 * ad frame.
 */
package app.media

import app.media.util.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowFileLoadingInBackground(private val fragment: MediaFragment) {

    suspend fun run() {
        withContext(Dispatchers.Main) {
            val emptyView = fragment.binding.emptyLayout.root
            emptyView.setVisible(true)

            fragment.hostActivity.showAdFrame()
        }
    }
}
