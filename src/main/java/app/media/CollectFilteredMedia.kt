/*
 * This does the same as collectFilteredItems but for a MediaFragment: compressFiles results go to
 * a DeleteResultCollector with code 4 and the sheet, and the call suspends until the flow
 * completes.
 */
package app.media

import app.actions.DeleteResultCollector
import app.archive2.CompressFileData
import app.dialog.BindingBottomSheetFragment
import java.io.File

internal suspend fun collectFilteredMedia(itemsToCompress: List<File?>,
        compressFileData: CompressFileData, sheetView: BindingBottomSheetFragment<*>,
        fragment: MediaFragment) {
    fragment.compressViewModel
        .compressFiles(itemsToCompress, compressFileData)
        .collect(DeleteResultCollector(fragment, 4, sheetView))
}
