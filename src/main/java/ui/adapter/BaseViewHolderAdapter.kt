package ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import ui.click.FileListAdapter

abstract class BaseViewHolderAdapter<T : Any>(paths: DiffUtil.ItemCallback<T>) :
    FileListAdapter<T>(paths) {

    open fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = throw UnsupportedOperationException()
    open fun bind(holder: RecyclerView.ViewHolder, position: Int) {}

    /**
     * Subclasses supply holders through createHolder and bind, or override these two directly.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = createHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bind(holder, position)
    }
}
