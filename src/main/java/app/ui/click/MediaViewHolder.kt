/*
 * Handles taps on document-file rows. While AppState.isAdsEnabled is set, the checkbox and
 * item.isChecked are each flipped from their own value and the listener is told. Otherwise a file
 * is opened with openFile.
 */
package app.ui.click

import android.content.Context
import app.files.AppState
import app.files.openFile
import app.storage.callback.ResultCallback
import app.ui.binding.CommonItemBinding
import app.ui.holder.BaseHolder
import file.MDocumentFile
import java.io.File

class MediaViewHolder(
    val binding: CommonItemBinding, val context: Context,
    val onMediaSelectedListener: ResultCallback,
) : BaseHolder(binding) {

    fun onItemClick(position: Int, item: MDocumentFile) {
        if (AppState.isAdsEnabled) {
            binding.checkbox.isChecked = !binding.checkbox.isChecked
            item.isChecked = !item.isChecked
            onMediaSelectedListener.onResult(position, item)
        } else {
            val file = File(item.file.path)
            // Outside that mode a directory gets no action and no callback.
            if (!file.isDirectory) {
                file.openFile(context)
            }
        }
    }

    companion object {
        const val viewType = 0
    }
}
