/*
 * Turns the chosen metadata items into their files and starts collectMediaItems in a new coroutine
 * on the fragment's lifecycle scope. The Job is kept in owner.job.
 */
package app.media

import app.gallery.ImageMetaData
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

class DeleteSelectedItemsCoroutine(
    private val owner: MediaFragment,
    private val files: List<*>,
    private val items: List<ImageMetaData>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val directoriesToDelete = items.map { it.file }.toMutableList()
        // invoke returns without waiting, and the work is tied to the fragment's lifecycle scope
        // rather than to the caller's scope.
        owner.job = owner.lifecycleScope.launch {
            collectMediaItems(
                owner,
                directoriesToDelete,
                files
            )
        }
    }
}
