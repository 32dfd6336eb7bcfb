/*
 * Puts a renamed or edited video into both lists of VideoFoldersViewModel, matching on path. In
 * folders it replaces the first item with oldItem's path; in imageFolders it replaces every such
 * item inside each AudioEntry.
 */
package app.media.scan

import app.media.model.MediaItem

class VideoItemReplacer(
    private val viewModel: VideoFoldersViewModel,
    private val oldItem: MediaItem,
    private val newItem: MediaItem,
) {

    fun replace() {
        val updatedFolders = viewModel.folders.value?.toMutableList()?.apply {
            val i = indexOfFirst { it.path == oldItem.path }
            if (i != -1) this[i] = newItem
        }
        // The list is assigned through value, so replace must run on the main thread; a null list
        // becomes an empty one.
        viewModel.folders.value = updatedFolders ?: emptyList()

        val updatedByMime = viewModel.imageFolders.value?.map { i ->
            if (i.items.any { it.path == oldItem.path }) {
                val updatedItems = i.items.map { if (it.path == oldItem.path) newItem else it }
                i.copy(items = updatedItems.toMutableList())
            } else i
        }
        viewModel.imageFolders.value = updatedByMime ?: emptyList()
    }

}
