/*
 * Deletes the files through the fragment's view model and suspends while a DeleteResultCollector,
 * built with code 3 and the selection, takes each result.
 */
package app.media

import app.actions.DeleteResultCollector
import java.io.File

internal suspend fun collectMediaItems(
    fragment: MediaFragment,
    itemsToDelete: List<File>,
    selectedItems: List<*>
) {
    fragment.compressViewModel.deleteFiles(itemsToDelete).collect(
        DeleteResultCollector(fragment, 3, selectedItems)
    )
}
