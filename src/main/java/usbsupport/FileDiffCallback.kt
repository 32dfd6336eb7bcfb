package usbsupport

import androidx.recyclerview.widget.DiffUtil
import app.model.UsbFileModel

/**
 * Compares two levels of a USB drive listing: the same file is the same item, and its contents are the same
 * when its checked state is too.
 */
class FileDiffCallback(
    private val oldList: List<UsbFileModel>,
    private val newList: List<UsbFileModel>,
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].file == newList[newItemPosition].file

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition] == newList[newItemPosition]
}
