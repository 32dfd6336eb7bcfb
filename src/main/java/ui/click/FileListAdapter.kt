package ui.click

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** The base of the app's list adapters: a ListAdapter of rows of type T, diffed by the given callback. */
abstract class FileListAdapter<T : Any>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    /** The rows the list shows now. */
    fun currentItems(): List<T> = currentList

    /** Shows these items in place of the current ones. */
    fun setItems(items: List<T>) = submitList(items.toList())
}
