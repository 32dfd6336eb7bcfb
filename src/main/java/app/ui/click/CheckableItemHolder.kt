/*
 * Handles taps on image-folder rows. Both branches hand the same position and ImageFolder to the
 * one listener. Only while AppState.isAdsEnabled is set does the tap first flip isChecked and the
 * checkbox, so the listener reads the new state.
 */
package app.ui.click

import android.content.Context
import app.files.AppState
import app.gallery.ImageFolder
import app.storage.callback.ResultCallback
import app.ui.binding.CommonItemBinding
import app.ui.holder.BaseHolder

class CheckableItemHolder(
    val binding: CommonItemBinding, val context: Context,
    val onMediaSelectedListener: ResultCallback,
) : BaseHolder(binding) {

    fun onItemClick(item: ImageFolder, position: Int) {
        if (AppState.isAdsEnabled) {
            item.isChecked = !item.isChecked
            binding.checkbox.isChecked = item.isChecked
            onMediaSelectedListener.onResult(position, item)
        } else
            onMediaSelectedListener.onResult(position, item)
    }
}
