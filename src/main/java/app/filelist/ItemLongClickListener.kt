/*
 * Handles long presses for many kinds of list rows with one View.OnLongClickListener class that
 * branches on kind. Each kind casts owner and target to a particular item and holder pair, and the
 * order of the two changes between kinds. In most kinds, a long press while AppState.isAdsEnabled
 * is false marks the item checked and reports it through the holder's selection listener with -1.
 * Once that flag is true, the press is passed on to the holder's click method, so it acts like a
 * tap. Every branch returns true, so the long press is consumed and no ordinary click follows.
 */
package app.filelist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.files.AppState
import app.gallery.ImageFolder
import app.gallery.ImageMetaData
import app.media.model.AudioEntry
import app.media.model.MediaItem
import app.model.FileModel
import app.ui.click.ArchiveFileHolder
import app.ui.click.ArchiveItemHolder
import app.ui.click.AudioTrackHolder
import app.ui.click.CheckableItemHolder
import app.ui.click.CompressFileHolder
import app.ui.click.ContentItemHolder
import app.ui.click.FileCheckHolder
import app.ui.click.FileEntryHolder
import app.ui.click.FileHolder
import app.ui.click.FileItemHolder
import app.ui.click.FolderItemHolder
import app.ui.click.MediaSelectionHolder
import app.ui.click.MediaViewHolder
import app.ui.click.SelectableMediaHolder
import app.ui.click.VideoHolder
import com.google.android.material.checkbox.MaterialCheckBox
import file.MDocumentFile

/**
 * Kinds 0, 1, 4, 5, 7, 8, 9, 10 and 12 pass the item or adapter as owner, while kinds 2, 3, 6, 11
 * and the default pass the holder as owner. Passing them in the wrong order makes the casts throw.
 */
class ItemLongClickListener(
    private val owner: Any,
    private val target: Any,
    private val position: Int,
    private val kind: Int,
    // 0 = FolderAdapter (FileCheckHolder / CheckableItemHolder), 1 = FileModel (FileHolder),
    // 2 = CompressFileHolder, 3 = ArchiveFileHolder, 4 = AudioTrackHolder, 5 = FolderItemHolder,
    // 6 = MediaViewHolder, 7 = MediaSelectionHolder, 8 = SelectableMediaHolder,
    // 9 = FileItemHolder, 10 = FileEntryHolder, 11 = ArchiveItemHolder, 12 = ContentItemHolder,
    // default = VideoHolder
) : View.OnLongClickListener {

    /**
     * FolderAdapter.bind uses this constructor, which puts the adapter first, the holder as
     * target, and kind 0.
     */
    constructor(adapter: FolderAdapter, position: Int, holder: RecyclerView.ViewHolder) :
            this(adapter, holder, position, 0)

    override fun onLongClick(v: View): Boolean {
        when (kind) {
            // Kind 0 sets AppState.isAdsEnabled itself, before reporting the item. Only kinds 0
            // and 12 change that flag here, and the other kinds leave it to their listeners.
            0 -> {
                val holder = target as RecyclerView.ViewHolder
                val adapter = owner as FolderAdapter
                if (!AppState.isAdsEnabled) {
                    AppState.isAdsEnabled = true
                    (adapter.getItem(position) as ImageFolder).isChecked = true
                    // The folder is read again from the adapter at the stored position, so it
                    // reflects the current list at press time.
                    adapter.selectionListener.onResult(-1, adapter.getItem(position))
                } else {
                    // The holder's view type picks the cast, in the same way as
                    // FolderAdapter.createHolder.
                    if (holder.getItemViewType() == 0) {
                        val fileHolder = holder as FileCheckHolder
                        fileHolder.onItemClick(adapter.getItem(position) as ImageFolder, position)
                    } else {
                        val itemHolder = holder as CheckableItemHolder
                        itemHolder.onItemClick(adapter.getItem(position) as ImageFolder, position)
                    }
                }
                return true
            }

            // Kind 1 forces item.checked to true but flips the checkbox from its current state
            // rather than setting it.
            1 -> {
                val item = owner as FileModel
                val holder = target as FileHolder
                if (!AppState.isAdsEnabled) {
                    item.checked = true
                    holder.selectionListener.onResult(-1, item)
                    holder.binding.checkbox.isChecked = !holder.binding.checkbox.isChecked
                } else {
                    // In selection mode the press is handled as a normal item click on the holder.
                    holder.onItemClicked(position, item)

                }
                return true
            }

            // Kinds 2, 3 and 11 set the checkbox and item.checked to true before reporting the
            // item.
            2 -> {
                val holder = owner as CompressFileHolder
                val item = target as FileModel
                if (!AppState.isAdsEnabled) {
                    (holder.binding.checkbox as MaterialCheckBox).isChecked = true
                    item.checked = true
                    holder.selectionListener.onResult(-1, item)
                } else {
                    holder.onItemClicked(position, item)
                }
                return true
            }

            3 -> {
                val holder = owner as ArchiveFileHolder
                val item = target as FileModel
                if (!AppState.isAdsEnabled) {
                    holder.binding.checkbox.isChecked = true
                    item.checked = true
                    holder.selectionListener.onResult(-1, item)
                } else {
                    holder.onItemClicked(position, item)

                }
                return true
            }

            // Kind 4 follows the same steps as kind 1, applied to an AudioTrackHolder.
            4 -> {
                val item = owner as FileModel
                val holder = target as AudioTrackHolder
                if (!AppState.isAdsEnabled) {
                    item.checked = true
                    holder.selectionListener.onResult(-1, item)
                    holder.binding.checkbox.isChecked = !holder.binding.checkbox.isChecked
                } else {
                    holder.onItemClicked(position, item)
                }
                return true
            }

            // Kind 5 flips the checkbox before calling the listener. In selection mode it calls
            // onItemLongClicked instead of a click method.
            5 -> {
                val item = owner as FileModel
                val holder = target as FolderItemHolder
                if (!AppState.isAdsEnabled) {
                    item.checked = true
                    holder.binding.checkbox.isChecked = !holder.binding.checkbox.isChecked
                    holder.selectionListener.onResult(-1, item)
                } else {
                    holder.onItemLongClicked(position, item)

                }
                return true
            }

            // Kind 6 works on an MDocumentFile and reports it through onMediaSelectedListener.
            6 -> {
                val holder = owner as MediaViewHolder
                val item = target as MDocumentFile
                if (!AppState.isAdsEnabled) {
                    holder.binding.checkbox.isChecked = true
                    item.isChecked = true
                    holder.onMediaSelectedListener.onResult(-1, item)
                } else {
                    holder.onItemClick(position, item)
                }
                return true
            }

            // Kinds 7 and 8 change only item.isChecked and leave the checkbox untouched.
            // FileAdapter.bind shows the new state the next time the row is bound.
            7 -> {
                val item = owner as ImageMetaData
                val holder = target as MediaSelectionHolder
                if (!AppState.isAdsEnabled) {
                    item.isChecked = true
                    holder.onMediaSelectedListener.onResult(-1, item)
                } else {
                    holder.onItemClick(position, item)
                }
                return true
            }

            8 -> {
                val item = owner as ImageMetaData
                val holder = target as SelectableMediaHolder
                if (!AppState.isAdsEnabled) {
                    item.isChecked = true
                    holder.onMediaSelectedListener.onResult(-1, item)
                } else {
                    holder.onItemClick(position, item)
                }
                return true
            }

            // Kind 9 is the only kind gated on AppState.isSelectionMode rather than
            // AppState.isAdsEnabled.
            9 -> {
                val item = owner as FileModel
                val holder = target as FileItemHolder
                if (!AppState.isSelectionMode) {
                    // XOR with true toggles the flag, so false becomes true and true becomes
                    // false.
                    item.checked = item.checked xor true
                    (holder.binding.checkbox as MaterialCheckBox).isChecked = item.checked
                    // A newly checked item goes to onMediaSelectedListener, and an unchecked one
                    // goes to onMediaUnSelectedListener. If that listener is null, nothing is
                    // reported.
                    if (item.checked) holder.onMediaSelectedListener.onResult(-1, item) else holder.onMediaUnSelectedListener?.onResult(
                        -1, item
                    )
                } else {
                    holder.onItemClick(position, item)
                }
                return true
            }

            // Kind 10 toggles like kind 9 but checks AppState.isAdsEnabled, and it calls
            // onMediaUnSelectedListener without a null check.
            10 -> {
                val item = owner as FileModel
                val holder = target as FileEntryHolder
                if (!AppState.isAdsEnabled) {
                    item.checked = item.checked xor true
                    (holder.binding.checkbox as MaterialCheckBox).isChecked = item.checked
                    if (item.checked) holder.onMediaSelectedListener.onResult(-1, item) else holder.onMediaUnSelectedListener.onResult(
                        -1, item
                    )
                } else {
                    holder.onItemClick(position, item)
                }
                return true
            }

            11 -> {
                val holder = owner as ArchiveItemHolder
                val item = target as FileModel
                if (!AppState.isAdsEnabled) {
                    holder.binding.checkbox.isChecked = true
                    item.checked = true
                    holder.onMediaSelectedListener.onResult(-1, item)
                } else {
                    holder.onItemClick(position, item)
                }
                return true
            }

            // Kind 12 sets AppState.isAdsEnabled to true, and its holder's onItemClick takes the
            // item before the position.
            12 -> {
                val item = owner as AudioEntry
                val holder = target as ContentItemHolder
                if (!AppState.isAdsEnabled) {
                    AppState.isAdsEnabled = true
                    item.isChecked = true
                    holder.onMediaSelectedListener.onResult(-1, item)
                } else {
                    holder.onItemClick(item, position)
                }
                return true
            }

            else -> {
                // Any kind not matched above, including 13 and higher, is treated as a VideoHolder
                // paired with a MediaItem.
                val holder = owner as VideoHolder
                val item = target as MediaItem
                if (!AppState.isAdsEnabled) {
                    val checkbox = holder.binding.checkbox as MaterialCheckBox
                    checkbox.isChecked = true
                    item.isChecked = true
                    holder.onMediaSelectedListener.onResult(-1, item)
                } else {
                    holder.onItemClick(position, item)
                }
                return true
            }
        }
    }
}
