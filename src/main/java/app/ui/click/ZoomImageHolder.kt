/*
 * Binds a grid cell whose tvFolderDate view gets a touch listener as soon as the holder is built.
 */
package app.ui.click

import app.callbacks.ZoomTouchGuard
import app.storage.callback.ResultCallback
import app.ui.binding.FolderGridBinding
import app.ui.holder.BaseHolder

class ZoomImageHolder(
    val onItemSelectedListener: ResultCallback,
    val binding: FolderGridBinding, private val zoomState: ZoomTouchGuard,
) : BaseHolder(binding) {

    init {
        // Set in init, so the listener is attached once per holder, before any bind.
        binding.tvFolderDate.setOnTouchListener(ZoomTouchListener())
    }

    companion object {
        const val viewType = 0
    }
}
