/*
 * Handles taps on image grid cells. While AppState.isAdsEnabled is set, a tap flips
 * ImageMetaData.isChecked, reports it to one of two selection listeners and flips the checkbox.
 * Otherwise the item goes to the private view listener.
 */
package app.ui.click

import android.widget.CompoundButton
import app.files.AppState
import app.gallery.ImageMetaData
import app.storage.callback.ResultCallback
import app.ui.binding.FolderGridBinding
import app.ui.holder.BaseHolder

class MediaSelectionHolder(
    val binding: FolderGridBinding,
    val onMediaSelectedListener: ResultCallback,
    val onMediaUnSelectedListener: ResultCallback,
    private val onViewSelectedListener: ResultCallback,
) : BaseHolder(binding) {

    fun onItemClick(position: Int, item: ImageMetaData) {
        if (AppState.isAdsEnabled) {
            // The checkbox is later flipped from its own state, so it mirrors item.isChecked only
            // when both agreed before the tap.
            item.isChecked = !item.isChecked
            if (!item.isChecked)
                onMediaSelectedListener.onResult(position, item)
            else
                onMediaUnSelectedListener.onResult(position, item)

            (binding.checkbox as CompoundButton).isChecked = !(binding.checkbox as CompoundButton).isChecked
        } else {
            onViewSelectedListener.onResult(position, item)
        }
    }

    companion object {
        const val viewType = 0
    }
}
