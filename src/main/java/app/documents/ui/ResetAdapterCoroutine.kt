package app.documents.ui

class ResetAdapterCoroutine(private val fragment: DocumentsFragment) {
    suspend fun resetAdapter() {
        // The selection is cleared even when the adapter is not set up yet.
        fragment.documentActivity.selectedFiles.clear()
        // The adapter may not be set up yet
        val adapter = try {
            fragment.commonAdapter
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        adapter?.notifyDataSetChanged()
    }
}
