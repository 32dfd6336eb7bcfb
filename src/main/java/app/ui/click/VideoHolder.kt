/*
 * Handles taps on video grid cells. While AppState.isAdsEnabled is set, a tap flips
 * MediaItem.isChecked, calls one of the two selection listeners and flips the checkbox. Otherwise
 * the private view listener receives the item.
 */
package app.ui.click

import android.widget.CompoundButton
import android.content.Context
import app.files.AppState
import app.media.model.MediaItem
import app.storage.callback.ResultCallback
import app.ui.binding.FolderGridBinding
import app.ui.holder.BaseHolder

class VideoHolder(
    context: Context, val binding: FolderGridBinding,
    val onMediaSelectedListener: ResultCallback,
    val onMediaUnSelectedListener: ResultCallback,
    private val onViewListener: ResultCallback,
) : BaseHolder(binding) {

    fun onItemClick(position: Int, item: MediaItem) {

        if (AppState.isAdsEnabled) {
            // The checkbox is flipped from its own state afterwards, so it matches isChecked only
            // if both agreed before the tap.
            item.isChecked = !item.isChecked
            if (!item.isChecked)
                onMediaSelectedListener.onResult(position, item)
            else
                onMediaUnSelectedListener.onResult(position, item)

            (binding.checkbox as CompoundButton).isChecked = !(binding.checkbox as CompoundButton).isChecked
        } else {
            onViewListener.onResult(position, item)
        }
    }

    companion object {
        const val viewType = 0
    }
}
