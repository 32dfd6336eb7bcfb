/*
 * Deletes list2 through the view model and suspends until its result flow completes, passing
 * results to a collector given this activity, tag 10 and list.
 */
package app.documents2

import java.io.File as DocumentModel
import app.actions.DeleteResultCollector
import com.syneza.zip_extractor.ui.activities.documents.DocumentActivity

internal suspend fun DocumentActivity.collectDocumentList(list2: List<DocumentModel>, list: List<DocumentModel>) {
    (mainViewModel.value.deleteFiles(list2)).collect(DeleteResultCollector(this, 10, list))
}
