package app.filelist

/**
 * Mode 0 shows or hides the empty state of the folder list; any other mode
 * scrolls the list back to the top and redraws it.
 */
class EmptyStateRunnable(val adapter: FolderAdapter, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            // This is rechecked on every run: no items calls onListEmpty, and any items calls onListNotEmpty.
            0 -> if (adapter.items.isEmpty()) adapter.noFileCallback.onListEmpty()
            else adapter.noFileCallback.onListNotEmpty()
            else -> {
                adapter.recyclerView.scrollToPosition(0)
                adapter.notifyDataSetChanged()
            }
        }
    }

}
