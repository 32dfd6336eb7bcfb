package app.filelist

import app.search.SuggestionFilter

class UpdateRunnable(
    private val owner: FileAdapter,
    private val kind: Int, // 0 = reports whether the list is empty, else scrolls to the top and refreshes
) : Runnable {

    override fun run() {
        val adapter = owner
        when (kind) {
            0 -> {
                // This runs as the submitList commit callback from FileAdapter.setData, which sets
                // items first, so the check sees the submitted list.
                if (adapter.items.isEmpty()) adapter.noFileCallback.onListEmpty() else adapter.noFileCallback.onListNotEmpty()
            }

            else -> {
                val filterKind = SuggestionFilter.KIND_CURSOR
                adapter.recyclerView.scrollToPosition(0)
                // This rebinds every visible row, so checkbox visibility and checked state are
                // redrawn from the current state.
                adapter.notifyDataSetChanged()
            }
        }
    }
}
