/*
 * Collects the flow that compressViewModel.shareFiles returns for these files into an
 * ActionCollector built with the media fragment and 2.
 */
package app.media

import android.content.Context
import app.callbacks.ActionCollector
import java.io.File

class CollectFileCompressionFlow(
    private val fragment: MediaFragment,
    private val context: Context,
    private val items: MutableList<File>
) {

    suspend fun run() {
        fragment.compressViewModel.shareFiles(context, items)
            .collect(
                ActionCollector(fragment, 2)
            )
    }
}
