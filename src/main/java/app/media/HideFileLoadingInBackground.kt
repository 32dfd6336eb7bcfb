/*
 * Switches to the main dispatcher to hide the MediaFragment's empty layout and the host activity's
 * ad frame.
 */
package app.media

import app.media.util.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HideFileLoadingInBackground(private val fragment: MediaFragment) {

    suspend fun run() {
        withContext(Dispatchers.Main) {
            val emptyView = fragment.binding.emptyLayout.root
            emptyView.setVisible(false)

            fragment.hostActivity.hideAdFrame()
        }
    }
}
