package app.filelist

// taskType 0 reports whether the list is empty and redraws; any other value scrolls to the top and redraws
class EmptyStateTask(private val owner: FileTypeAdapter,private val taskType: Int) :
    Runnable {
    override fun run() {
        val owner = owner
        val type = taskType
        val recyclerView = owner.recyclerView

        if (type != 0) {
            recyclerView.scrollToPosition(0)
            owner.notifyDataSetChanged()
        } else {
            // This reads items, not any filtered list.
            val isEmpty = owner.items.isEmpty()
            val noFileFoundCallback = owner.noFileCallback
            if (isEmpty)
                noFileFoundCallback.onListEmpty()
            else
                noFileFoundCallback.onListNotEmpty()
            // Unlike AdapterUpdateTask, this also redraws all rows after reporting emptiness.
            owner.notifyDataSetChanged()
        }
    }
}
