package app.ui.click

import android.content.Context
import app.storage.callback.ResultCallback
import app.ui.binding.CommonItemBinding
import app.ui.holder.BaseHolder

/**
 * ItemLongClickListener casts to this type for any kind other than PhotoHolder.viewType.
 */
class DocumentHolder(
    val binding: CommonItemBinding, val context: Context,
    val onMediaSelectedListener: ResultCallback,
    val onMediaUnSelectedListener: ResultCallback,
) : BaseHolder(binding) {

    companion object {
        const val viewType = 0
    }
}
