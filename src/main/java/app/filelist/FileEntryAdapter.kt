/*
 * Binds FileModel items to RecyclerView rows with a single layout for the whole adapter, chosen by
 * listMode at construction. In list mode rows use the recent-item binding with a FileEntryHolder;
 * otherwise they use the common item binding with an ArchiveItemHolder. bind casts each holder to
 * the type createHolder made for the same mode, and the val keeps the two consistent. Both
 * branches send clicks to the holder's onItemClick with the bound position and item.
 */
package app.filelist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.files.AppState
import app.files.formatFileSize
import app.files.formatTimestamp
import app.files.isArchiveFile
import app.files.isFileLocked
import app.files.setClickListener
import app.files.setItemIcon
import app.media.util.setViewVisible
import app.model.FileModel
import app.storage.callback.ResultCallback
import app.ui.binding.CommonItemBinding
import app.ui.binding.RecentItemBinding
import app.ui.click.ArchiveItemHolder
import app.ui.click.FileEntryHolder
import diff.ItemComparator
import ui.adapter.BaseViewHolderAdapter
import com.google.android.material.imageview.ShapeableImageView
import java.io.FileFilter
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class FileEntryAdapter(
    private val listMode: Boolean,
    selectionCallback: ResultCallback,
) : BaseViewHolderAdapter<Any>(ItemComparator(2)) {

    /**
     * The same object goes to each holder as both its selected and unselected listener.
     */
    private val selectionCallback: ResultCallback = selectionCallback

    override fun createHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return if (listMode) {
            val binding = RecentItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            FileEntryHolder(parent.context, binding, selectionCallback, selectionCallback)
        } else {
            val binding = CommonItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            ArchiveItemHolder(binding, parent.context, selectionCallback, selectionCallback)
        }
    }

    override fun bind(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The cast holds because createHolder chose the holder type from this same listMode.
        if (!listMode) {
            holder as ArchiveItemHolder
            val context = holder.context
            val item = getItem(position) as FileModel
            val binding = holder.binding
            val file = item.file
            // All filling runs inside runCatching, so an exception stops at that step. Later
            // fields such as the checkbox state and the name then keep whatever the recycled
            // holder last showed.
            runCatching {
                setItemIcon(context, binding.folderImage, item, "")
                binding.dateText.text = item.date.formatTimestamp()
                binding.itemsText.text = when {
                    // Only regular files are counted and subfolders are skipped. A null listing
                    // counts as 0. For example, a folder with 2 files and 4 subfolders shows 2
                    // followed by the item string.
                    file.isDirectory -> {
                        // counts the directory's files
                        val items = file.listFiles(FileFilter { it.isFile })
                        "${items?.size ?: 0} ${context.getString(R.string.item)}"
                    }

                    else -> {
                        item.size.formatFileSize()
                    }
                }
                // Visibility follows AppState.isAdsEnabled, while the checked state comes from the
                // item a few lines below.
                binding.checkbox.isVisible = AppState.isAdsEnabled
                // The forward arrow appears for archives and directories only while
                // AppState.isAdsEnabled is false; plain files never show it.
                binding.arrowForward.setViewVisible(
                    when {
                        file.isArchiveFile() -> AppState.isAdsEnabled.not()
                        file.isDirectory -> AppState.isAdsEnabled.not()
                        else -> false
                    },
                )
                binding.checkbox.isChecked = item.isChecked
                binding.nameText.text = item.filename
            }
            holder.itemView.setClickListener {
                run {
                    holder.onItemClick(position, item)
                }
            }
            holder.itemView.setOnLongClickListener {
                // Returning true consumes the long press, so the click listener does not also fire
                // for it.
                ItemLongClickListener(holder, item, position, 11).onLongClick(it)
                true
            }
        } else {
            holder as FileEntryHolder
            val item = getItem(position) as FileModel
            val binding = holder.binding
            val fileName = item.filename
            // Any exception while filling is dropped silently, and the listeners below are still
            // attached.
            try {
                with(holder.context) {
                    setItemIcon(this, binding.folderImage as ShapeableImageView, item, fileName)
                    (binding.folderName as TextView).text = fileName
                    (binding.checkbox as CompoundButton).isChecked = item.isChecked
                    (binding.folerDate as TextView).text = "${item.date.formatTimestamp()}"
                    (binding.hyphenText as TextView).text = "${item.size.formatFileSize()}"
                    // In list mode the arrow is always hidden.
                    binding.arrowForward.setViewVisible(false)
                }
            } catch (e: Exception) {
            }

            holder.itemView.setOnLongClickListener {
                ItemLongClickListener(item, holder, position, 10).onLongClick(it)
                true
            }

            // In list mode the checkbox shows only for files that isFileLocked reports true. Its
            // checked state is set above in every case.
            if (isFileLocked(item.file)) {
                binding.checkbox.isVisible = true
            } else {
                binding.checkbox.setViewVisible(false)
            }

            // The click passes the position captured at bind time.
            holder.itemView.setClickListener {
                run {
                    holder.onItemClick(position, item)
                }
            }
        }
    }
}
