package app.ui.click

import android.content.Context
import app.storage.callback.ResultCallback
import app.ui.binding.FolderGridBinding
import app.ui.holder.BaseHolder

class PhotoHolder(
    val binding: FolderGridBinding, val context: Context,
    val onMediaSelectedListener: ResultCallback,
    val onMediaUnSelectedListener: ResultCallback,
) : BaseHolder(binding) {

    /**
     * Its value 0 selects the PhotoHolder branch in ItemLongClickListener.
     */
    companion object {
        const val viewType = 0
    }


}
