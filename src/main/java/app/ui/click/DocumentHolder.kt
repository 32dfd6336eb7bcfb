package app.ui.click

import android.content.Context
import android.widget.CompoundButton
import app.files.AppState
import app.model.UsbFileModel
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

    /**
     * A tap on a USB row: in selection mode it flips the item's check and tells the matching
     * listener; otherwise the selected listener gets the row to open.
     */
    fun handle(item: UsbFileModel, position: Int) {
        if (AppState.isAdsEnabled) {
            item.checked = !item.checked
            (binding.checkbox as CompoundButton).isChecked = item.checked
            (if (item.checked) onMediaSelectedListener else onMediaUnSelectedListener).onResult(position, item)
        } else {
            onMediaSelectedListener.onResult(position, item)
        }
    }
}
