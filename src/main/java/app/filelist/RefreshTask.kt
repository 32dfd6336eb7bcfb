package app.filelist

/**
 * Runs a deferred refresh on a `FileTypeAdapter`.
 *
 * @property owner the FileTypeAdapter to refresh.
 * @property mode if `mode` is 0, the empty-state callback is notified depending on whether
 *          the item list is empty; otherwise the list is scrolled to the top and redrawn.
 */
internal class RefreshTask(private val owner: FileTypeAdapter, private val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                //no files Callback
                val noFileCallback =
                    owner.noFileCallback
                // The item count is read when the task runs, not when it was posted.
                if (owner.items.isEmpty())
                    noFileCallback.onListEmpty()
                else noFileCallback.onListNotEmpty()
             }

            else -> {

                owner.recyclerView.scrollToPosition(0)

                // Rebinds every row, since no per-item change range is given.
                owner.notifyDataSetChanged()
            }

        }
    }
}
