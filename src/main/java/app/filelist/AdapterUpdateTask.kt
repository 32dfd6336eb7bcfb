package app.filelist

// taskType 0 reports whether the list is empty; any other value scrolls to the top and redraws
class AdapterUpdateTask(private val owner: FolderListAdapter,private val taskType: Int) :
    Runnable {
    override fun run() {
        val owner = owner
        val type = taskType
        val recyclerView = owner.recyclerView

    if (type != 0) {
            recyclerView.scrollToPosition(0)
            owner.notifyDataSetChanged()
        } else {
        // This reads items, which updateData sets before submitting, not filteredItems.
        val isEmpty = owner.items.isEmpty()
            val noFileFoundCallback = owner.noFileFoundCallBack
        // onListEmpty signals an empty list and onListNotEmpty a non-empty one.
        if (isEmpty)
            noFileFoundCallback.onListEmpty()
        else
            noFileFoundCallback.onListNotEmpty()
        }
    }
}
