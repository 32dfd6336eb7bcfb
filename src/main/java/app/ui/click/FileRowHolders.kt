package app.ui.click

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import app.files.AppState
import app.files.formatDate
import app.files.formatFileSize
import app.model.FileModel
import app.storage.callback.ResultCallback
import app.ui.binding.CommonItemBinding
import app.ui.binding.FolderGridBinding
import app.ui.holder.BaseHolder

/**
 * A tap on a file row. In selection mode (AppState.isAdsEnabled) it flips the item's check, shows
 * it in the row's box and tells the matching listener; otherwise the selection listener gets the
 * row to open.
 */
internal fun onFileRowClick(
    checkbox: View, position: Int, item: FileModel,
    selectionListener: ResultCallback, unselectionListener: ResultCallback
) {
    if (AppState.isAdsEnabled) {
        item.checked = !item.checked
        (checkbox as CompoundButton).isChecked = item.checked
        (if (item.checked) selectionListener else unselectionListener).onResult(position, item)
    } else {
        selectionListener.onResult(position, item)
    }
}

/** Row of the all-files list (FileTypeAdapter, ALL_FILE). */
class FileHolder(
    val binding: CommonItemBinding, val context: Context,
    val selectionListener: ResultCallback, val unselectionListener: ResultCallback
) : BaseHolder(binding) {
    fun onItemClicked(position: Int, item: FileModel) =
        onFileRowClick(binding.checkbox, position, item, selectionListener, unselectionListener)
}

/** Row of the audio list; tracks is the adapter's list when the row was made. */
class AudioTrackHolder(
    val tracks: List<Any>,
    val binding: CommonItemBinding, val context: Context,
    val selectionListener: ResultCallback, val unselectionListener: ResultCallback
) : BaseHolder(binding) {
    fun onItemClicked(position: Int, item: FileModel) =
        onFileRowClick(binding.checkbox, position, item, selectionListener, unselectionListener)
}

/** Row of a folder-like list: binds itself, and a long press in selection mode acts as a tap. */
class FolderItemHolder(
    val binding: CommonItemBinding, val context: Context,
    val selectionListener: ResultCallback, val unselectionListener: ResultCallback
) : BaseHolder(binding) {
    fun bind(position: Int, item: FileModel) {
        binding.nameText.text = item.filename
        binding.dateText.text = item.file.lastModified().formatDate()
        binding.itemsText.text = item.file.length().formatFileSize()
        binding.checkbox.visibility = if (AppState.isAdsEnabled) View.VISIBLE else View.GONE
        (binding.checkbox as CompoundButton).isChecked = item.checked
        itemView.setOnClickListener { onItemClicked(position, item) }
        itemView.setOnLongClickListener(app.filelist.ItemLongClickListener(item, this, position, 5))
    }

    fun onItemClicked(position: Int, item: FileModel) =
        onFileRowClick(binding.checkbox, position, item, selectionListener, unselectionListener)

    fun onItemLongClicked(position: Int, item: FileModel) = onItemClicked(position, item)
}

/** Grid cell of the archive list (FileListAdapter, view type 0). */
class CompressFileHolder(
    val binding: FolderGridBinding, val context: Context,
    val selectionListener: ResultCallback, val unselectionListener: ResultCallback
) : BaseHolder(binding) {
    fun onItemClicked(position: Int, item: FileModel) =
        onFileRowClick(binding.checkbox, position, item, selectionListener, unselectionListener)
}

/** List row of the archive list (FileListAdapter, other view types). */
class ArchiveFileHolder(
    val binding: CommonItemBinding, val context: Context,
    val selectionListener: ResultCallback, val unselectionListener: ResultCallback
) : BaseHolder(binding) {
    fun onItemClicked(position: Int, item: FileModel) =
        onFileRowClick(binding.checkbox, position, item, selectionListener, unselectionListener)
}
