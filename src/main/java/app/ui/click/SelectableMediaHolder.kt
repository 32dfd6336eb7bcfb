/*
 * Handles taps on image rows. While AppState.isAdsEnabled is set, one listener hears both checks
 * and unchecks; otherwise the view listener gets the item.
 */
package app.ui.click

import android.content.Context
import app.files.AppState
import app.gallery.ImageMetaData
import app.storage.callback.ResultCallback
import app.ui.binding.CommonItemBinding
import app.ui.holder.BaseHolder

class SelectableMediaHolder(
    val binding: CommonItemBinding,
    context: Context,
    val onMediaSelectedListener: ResultCallback,
    private val onViewSelectedListener: ResultCallback,
) : BaseHolder(binding) {

    fun onItemClick(position: Int, item: ImageMetaData) {
        if (AppState.isAdsEnabled) {
            item.isChecked = !item.isChecked
            // isChecked is flipped before this call, so the listener reads the new state. The
            // checkbox is flipped afterwards from its own value.
            onMediaSelectedListener.onResult(position, item)
            binding.checkbox.isChecked = !binding.checkbox.isChecked
        } else {
            onViewSelectedListener.onResult(position, item)
        }
    }

    companion object {
        const val viewType = 0
    }
}
