package app.ui.click

import android.view.View
import app.gallery.ImageFolder
import app.gallery.ImageMetaData
import app.media.model.MediaItem
import app.model.FileModel
import file.MDocumentFile

/**
 * One tap listener for the list rows: kind names the holder type, and the tap goes to that holder's
 * click method with the item and the position taken at bind time.
 */
class ClickHandler(
    private val holder: Any,
    private val item: Any,
    private val position: Int,
    private val kind: Int
) : (View) -> Unit {
    override fun invoke(v: View) {
        when (kind) {
            0 -> (holder as FileHolder).onItemClicked(position, item as FileModel)
            5 -> (holder as AudioTrackHolder).onItemClicked(position, item as FileModel)
            8 -> (holder as MediaViewHolder).onItemClick(position, item as MDocumentFile)
            9 -> (holder as FolderViewHolder).onItemSelectedListener?.onResult(position, item)
            10 -> (holder as FileCheckHolder).onItemClick(item as ImageFolder, position)
            11 -> (holder as CheckableItemHolder).onItemClick(item as ImageFolder, position)
            12 -> (holder as MediaSelectionHolder).onItemClick(position, item as ImageMetaData)
            13 -> (holder as SelectableMediaHolder).onItemClick(position, item as ImageMetaData)
            14 -> (holder as FileItemHolder).onItemClick(position, item as FileModel)
            else -> (holder as VideoHolder).onItemClick(position, item as MediaItem)
        }
    }
}
