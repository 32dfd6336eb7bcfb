/*
 * Deletes the given items' files through the view model and passes each emitted result to an
 * ActionResultCollector holding the fragment, reco list and root layout.
 */
package app.files2

import android.widget.FrameLayout
import app.actions.ActionResultCollector
import app.media.MediaListFragment as VideoFragment
import app.media.model.MediaItem

internal suspend fun ItemsCollector(
    frag: VideoFragment,
    files: List<MediaItem>,
    reco: List<MediaItem>,
    root: FrameLayout
) {
    val collector = ActionResultCollector(frag, reco, root, 9)
    frag.imagesViewModel.deleteFiles(files.map { it.file }).collect(collector)
}
