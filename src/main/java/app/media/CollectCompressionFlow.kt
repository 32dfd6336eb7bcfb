package app.media

import android.content.Context
import app.callbacks.ActionCollector
import app.media.model.AudioEntry

class CollectCompressionFlow(
    private val fragment: MediaPickerFragment,
    private val context: Context,
    private val items: MutableList<AudioEntry>
) {

    /**
     * Suspends until the shareFiles flow completes; each emission goes to an ActionCollector built
     * with 3.
     */
    suspend fun run() {
        fragment.compressViewModel.shareFiles(context, items)
            .collect(
                ActionCollector(fragment, 3)
            )
    }
}
