/*
 * Turns a long press on a USB file row into a selection. The holder's checkbox is checked,
 * item.checked is set, and the holder's selected listener is told with position -1.
 */
package app.ui.click

import android.widget.CompoundButton
import android.view.View
import app.model.UsbFileModel
import app.ui.holder.BaseHolder

class ItemLongClickListener(
    private val holder: BaseHolder, private val item: UsbFileModel, private val kind: Int,
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // A kind equal to PhotoHolder.viewType needs a PhotoHolder, and any other value needs a
        // DocumentHolder. A mismatched holder fails the cast.
        when (kind) {
            PhotoHolder.viewType -> {
                ((holder as PhotoHolder).binding.checkbox as CompoundButton).isChecked = true
                item.checked = true
                holder.onMediaSelectedListener.onResult(-1, item)
            }

            else -> {
                val updatedHolder = holder as DocumentHolder
                (updatedHolder.binding.checkbox as CompoundButton).isChecked = true
                item.checked = true
                updatedHolder.onMediaSelectedListener.onResult(-1, item)
            }
        }
        // Returning true consumes the press, so no ordinary click follows it.
        return true
    }
}
