/*
 * Compresses the given items' files with the supplied settings and feeds each emitted result into
 * a DeleteResultCollector bound to the sheet and fragment.
 */
package app.files2

import app.actions.DeleteResultCollector
import app.archive2.CompressFileData
import app.dialog.BindingBottomSheetFragment
import app.media.MediaListFragment as VideoFragment
import app.media.model.MediaItem

internal suspend fun FilteredItemsCollector(
    frag: VideoFragment,
    files: List<MediaItem>,
    ctx: app.archive2.CompressFileData,
    sheet: BindingBottomSheetFragment<*>
) {
    val col = DeleteResultCollector(
        sheet, 14, frag
    )
    frag.imagesViewModel.compressFiles(files.map { it.file }, ctx).collect(col)
}
