package app.ui.click

import android.content.Context
import app.storage.callback.ResultCallback
import app.ui.binding.PlaylistItemBinding
import app.ui.holder.BaseHolder

/**
 * Holds the binding, context and listener as public members for callers to use.
 */
class GenericItemHolder(
    val context: Context, val binding: PlaylistItemBinding,
    val onMediaSelectedListener: ResultCallback,
) : BaseHolder(binding) {

    /** A tap on a playlist row hands the row's item and position to the listener. */
    fun onItemClick(item: Any, position: Int) = onMediaSelectedListener.onResult(position, item)
}
