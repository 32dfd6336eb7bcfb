package ui.click

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** The list base of the app's adapters: rows diffed by the given comparator, replaced by setItems. */
abstract class FileListAdapter<T : Any>(diff: DiffUtil.ItemCallback<T>) : ListAdapter<T, RecyclerView.ViewHolder>(diff) {
    fun setItems(items: List<T>) = submitList(items.toList())
}
