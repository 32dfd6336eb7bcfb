/*
 * Compresses the files through the fragment's view model and feeds each emitted result to a
 * DeleteResultCollector made with code 6 and the sheet.
 */
package app.media

import app.actions.DeleteResultCollector
import app.archive2.CompressFileData
import app.dialog.BindingBottomSheetFragment
import java.io.File

internal suspend fun collectFilteredItems(
    fragment: MediaPickerFragment,
    items: List<File?>,
    compressFileData: CompressFileData,
    sheetView: BindingBottomSheetFragment<*>
) {
    fragment.compressViewModel
        .compressFiles(items, compressFileData)
        .collect(DeleteResultCollector(fragment, 6, sheetView))
}
