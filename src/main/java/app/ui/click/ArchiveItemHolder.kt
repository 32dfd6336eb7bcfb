/*
 * Routes taps on archive-browser file rows. While AppState.isAdsEnabled is set, a tap flips
 * FileModel.checked, reports it to the selected or unselected listener and sets the checkbox from
 * the item. Otherwise the File behind the row decides what happens. Archives open
 * ReadCompressFilesActivity. Other handled kinds go to the selected listener under a negative
 * code, and every remaining file is opened directly with openFile.
 */
package app.ui.click

import android.content.Context
import android.content.Intent
import app.files.AppState
import app.files.isArchiveFile
import app.files.isAudioFile
import app.files.isImageExtension
import app.files.isSpecialExtension
import app.files.openFile
import app.model.FileModel
import app.storage.callback.ResultCallback
import app.ui.binding.CommonItemBinding
import app.ui.holder.BaseHolder
import com.syneza.zip_extractor.ui.activities.compress_files.ReadCompressFilesActivity
import java.io.File

class ArchiveItemHolder(
    val binding: CommonItemBinding, val context: Context,
    val onMediaSelectedListener: ResultCallback,
    val onMediaUnSelectedListener: ResultCallback,
) : BaseHolder(binding) {

    /**
     * The listener is called after item.checked changes, so it sees the new state. The checkbox is
     * then set from item.checked rather than toggled, which keeps the two equal.
     */
    fun onItemClick(position: Int, item: FileModel) {
        if (AppState.isAdsEnabled) {
            if (!item.checked) {
                item.checked = true
                onMediaSelectedListener.onResult(position, item)
            } else {
                item.checked = false
                onMediaUnSelectedListener.onResult(position, item)
            }
            binding.checkbox.isChecked = item.checked
        } else {
            val fileEntry = File(item.file.path)
            val name = fileEntry.name
            // A file matching none of these checks falls through to openFile and triggers no
            // callback.
            if (fileEntry.isDirectory || fileEntry.isArchiveFile() || name.endsWith(
                    ".apk",
                    true
                ) || name.isSpecialExtension() || name.isImageExtension() || fileEntry.isAudioFile()
            ) {
                // Archive is tested first. outputDirectory is set before startActivity and the
                // Intent carries no extras, so this shared field is the only value this tap passes
                // along.
                if (fileEntry.isArchiveFile()) {
                    AppState.outputDirectory = fileEntry
                    context.startActivity(
                        Intent(
                            context,
                            ReadCompressFilesActivity::class.java
                        )
                    )
                } else {
                    // Negative positions tell the listener which kind of file was clicked
                    if (name.endsWith(".apk", true)) {
                        // The branches form an else-if chain and the first match wins, so a name
                        // that is both special and an image is reported as -3.
                        onMediaSelectedListener.onResult(-2, item)
                    } else if (name.isSpecialExtension()) {
                        onMediaSelectedListener.onResult(-3, item)
                    } else if (name.isImageExtension()) {
                        onMediaSelectedListener.onResult(-4, item)
                    } else if (fileEntry.isAudioFile()) {
                        onMediaSelectedListener.onResult(-5, item)
                    } else {
                        // Only a directory reaches here, because every other kind that passed the
                        // outer test matched an earlier branch.
                        onMediaSelectedListener.onResult(position, item)
                    }
                }
            } else
                fileEntry.openFile(context)

        }
    }

    companion object {
        const val viewType = 0
    }
}
