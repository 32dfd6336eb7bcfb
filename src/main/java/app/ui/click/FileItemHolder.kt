/*
 * Handles taps on recent-file rows, gated on AppState.isPremium. In that mode a tap flips
 * FileModel.checked and notifies the selected listener or the optional unselected one. Otherwise
 * plain files are opened and some kinds are reported by negative codes. This holder has no archive
 * code.
 */
package app.ui.click

import android.widget.CompoundButton
import android.content.Context
import app.files.AppState
import app.files.isArchiveFile
import app.files.isAudioFile
import app.files.isImageExtension
import app.files.isSpecialExtension
import app.files.openFile
import app.model.FileModel
import app.storage.callback.ResultCallback
import app.ui.binding.RecentItemBinding
import app.ui.holder.BaseHolder
import java.io.File

class FileItemHolder(
    val context: Context, val binding: RecentItemBinding,
    val onMediaSelectedListener: ResultCallback,
    val onMediaUnSelectedListener: ResultCallback?,
) : BaseHolder(binding) {
    companion object {
        const val viewType = 0
    }


    fun onItemClick(position: Int, item: FileModel) {
        if (AppState.isPremium) {
            if (!item.checked) {
                item.checked = true
                onMediaSelectedListener.onResult(position, item)
            } else {
                item.checked = false
                // When the unselected listener is null, the item is still unchecked but no
                // listener is told.
                onMediaUnSelectedListener?.onResult(position, item)
            }
            (binding.checkbox as CompoundButton).isChecked = !(binding.checkbox as CompoundButton).isChecked
        } else {
            val fileEntry = File(item.file.path)
            val name = fileEntry.name
            if (!fileEntry.isDirectory && !fileEntry.isArchiveFile() && !name.endsWith(
                    ".apk",
                    true
                ) && !name.isSpecialExtension() && !name.isImageExtension() && !fileEntry.isAudioFile()
            ) {
                fileEntry.openFile(context)
            }

            // Negative positions tell the listener which kind of file was clicked
            if (name.endsWith(".apk", true)) {
                onMediaSelectedListener.onResult(-2, item)
            }

            if (name.isSpecialExtension()) {
                onMediaSelectedListener.onResult(-3, item)
            }

            if (name.isImageExtension()) {
                onMediaSelectedListener.onResult(-4, item)
            }

            if (fileEntry.isAudioFile()) {
                onMediaSelectedListener.onResult(-5, item)
            }

            // Every non-directory also gets its real position after any negative code. An audio
            // file triggers -5 and then its position, an archive gets only its position, and a
            // directory gets no callback.
            if (!fileEntry.isDirectory) {
                onMediaSelectedListener.onResult(position, item)
            }
        }
    }
}
