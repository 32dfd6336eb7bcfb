package app.filelist

/**
 * Mode 0 shows or hides the empty state of the folder list; any other mode
 * scrolls the list back to the top and redraws it.
 */
class EmptyStateRunnable(val adapter: FolderAdapter, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            // This is rechecked on every run: no items calls onStart2, and any items calls onStop.
            0 -> if (adapter.items.isEmpty()) adapter.noFileCallback.onStart2()
            else adapter.noFileCallback.onStop()
            else -> {
                adapter.recyclerView.h0(0)
                adapter.notifyDataSetChanged()
            }
        }
    }

}
