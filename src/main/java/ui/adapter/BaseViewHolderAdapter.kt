/*
 * Adapter base that routes RecyclerView's create and bind callbacks to the abstract createHolder
 * and bind, which subclasses must supply.
 */
package ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import ui.click.FileListAdapter

/**
 * The DiffUtil item callback is handed unchanged to FileListAdapter.
 */
abstract class BaseViewHolderAdapter<T : Any>(paths: DiffUtil.ItemCallback<T>) :
    FileListAdapter<T>(paths) {

    abstract fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    abstract fun bind(holder: RecyclerView.ViewHolder, position: Int)

    /**
     * Made final so subclasses cannot bypass createHolder.
     */
    final override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = createHolder(parent, viewType)

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bind(holder, position)
    }
}
