/*
 * Unchecks every item in the adapter's current list, then resets the selection and adapter on the
 * main thread.
 */
package app.documents.ui

import file.MDocumentFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshItemsCoroutine(private val fragment: DocumentsFragment) {
    suspend fun refreshItems() {
        val list = fragment.commonAdapter.currentList
        val arrayList = ArrayList<Unit>(list.size)

        for (item in list) {
            var mDocumentFile = item as MDocumentFile
            mDocumentFile.isChecked = false
            arrayList.add(Unit)
        }
        // This suspends until the reset on Dispatchers.Main has finished.
        withContext(Dispatchers.Main) {
            ResetAdapterCoroutine(fragment).resetAdapter()
        }
    }
}
