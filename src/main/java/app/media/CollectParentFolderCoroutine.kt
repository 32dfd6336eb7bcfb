/*
 * Takes the directory holding a folder's first image and passes it with the media type to the
 * compress view model's renameFile. The resulting flow is collected into an ActionResultCollector,
 * so invoke suspends until that flow ends.
 */
package app.media

import android.util.Log
import app.actions.ActionResultCollector
import app.gallery.ImageFolder
import kotlinx.coroutines.CoroutineScope

class CollectParentFolderCoroutine(
    private val owner: MediaFragment,
    private val folder: ImageFolder,
    private val mediaType: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // images[0] needs a non-empty folder. A null parentFile skips the whole call.
        folder.images[0].file.parentFile?.let { selectedDirectory ->
            Log.d("this path --->", "path :" + selectedDirectory.path+"ab path : " +selectedDirectory.absolutePath)
            owner.compressViewModel.renameFile(selectedDirectory, mediaType).collect(
                ActionResultCollector(
                    owner = owner,
                    item = folder,
                    label = mediaType,
                    kind = 2
                )
            )
        }
    }
}
