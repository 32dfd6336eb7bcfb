package app.filelist

// taskType 0 reports whether the list is empty; any other value scrolls to the top and redraws
class AdapterUpdateTask(private val owner: FolderListAdapter,private val taskType: Int) :
    Runnable {
    override fun run() {
        val owner = owner
        val type = taskType
        val recyclerView = owner.recyclerView

    if (type != 0) {
            recyclerView.h0(0)
            owner.notifyDataSetChanged()
        } else {
        // This reads items, which updateData sets before submitting, not filteredItems.
        val isEmpty = owner.items.isEmpty()
            val noFileFoundCallback = owner.noFileFoundCallBack
        // onStart signals an empty list and onFinish a non-empty one.
        if (isEmpty)
            noFileFoundCallback.onStart()
        else
            noFileFoundCallback.onFinish()
        }
    }
}
