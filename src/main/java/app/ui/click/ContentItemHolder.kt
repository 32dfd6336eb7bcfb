/*
 * Handles taps on audio rows by always passing the AudioEntry and its position to the single
 * listener. While AppState.isAdsEnabled is set, the tap first flips isChecked and sets the
 * checkbox from it.
 */
package app.ui.click

import android.widget.CompoundButton
import android.content.Context
import app.files.AppState
import app.media.model.AudioEntry
import app.storage.callback.ResultCallback
import app.ui.binding.MediaItemLayoutBinding
import app.ui.holder.BaseHolder

class ContentItemHolder(
    val context: Context, val binding: MediaItemLayoutBinding,
    val onMediaSelectedListener: ResultCallback,
) : BaseHolder(binding) {

    fun onItemClick(item: AudioEntry, position: Int) {
        if (AppState.isAdsEnabled) {
            // checkBox is cast to CompoundButton to reach isChecked, and the cast throws if the
            // bound view is not one.
            item.isChecked = !item.isChecked
            (binding.checkBox as CompoundButton).isChecked = item.isChecked
            onMediaSelectedListener.onResult(position, item)
        } else
            onMediaSelectedListener.onResult(position, item)
    }

    companion object {
        const val viewType = 0
    }
}
