/*
 * Compresses the given files through the view model using cfd and collects each emitted result
 * with a DeleteResultCollector built from the sheet, tag 11 and this activity.
 */
package app.documents2

import java.io.File as DocumentModel
import app.actions.DeleteResultCollector
import app.archive2.CompressFileData
import app.dialog.BindingBottomSheetFragment
import com.syneza.zip_extractor.ui.activities.documents.DocumentActivity

internal suspend fun DocumentActivity.collectFilteredDocuments(list1: List<DocumentModel>, cfd: CompressFileData, itemBinding: BindingBottomSheetFragment<*>) {
    (mainViewModel.value.compressFiles(list1, cfd)).collect(DeleteResultCollector(itemBinding, 11, this))
}
