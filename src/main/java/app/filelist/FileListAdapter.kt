/*
 * Binds FileModel rows to one of two layouts chosen by the adapter-wide viewType field. A value of
 * 0 gives a grid row (FolderGridBinding in a CompressFileHolder), and any other value gives a list
 * row (CommonItemBinding in an ArchiveFileHolder). getItemViewType returns that field for every
 * position, so createHolder and bind agree on the holder class, and the value in force when a
 * holder is created decides its class. Both row kinds send taps to the holder's onItemClicked and
 * long presses to a new ItemLongClickListener. Both show the selection checkbox only while
 * AppState.isAdsEnabled is true.
 */
package app.filelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.files.AppState
import app.files.formatDate
import app.files.formatFileSize
import app.files.isArchiveFile
import app.files.setClickListener
import app.files.setFolderItemIcon
import app.files.setItemIcon
import app.media.util.ViewUtils
import app.model.FileModel
import app.storage.StorageCallbacks
import app.storage.callback.ResultCallback
import app.ui.binding.CommonItemBinding
import app.ui.binding.FolderGridBinding
import app.ui.click.ArchiveFileHolder
import app.ui.click.CompressFileHolder
import com.google.android.material.checkbox.MaterialCheckBox
import diff.ItemComparator
import ui.adapter.BaseViewHolderAdapter
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R
import java.io.FileFilter

class FileListAdapter(callbacks: StorageCallbacks) : BaseViewHolderAdapter<FileModel>(
    ItemComparator(2)
) {

    /**
     * Kept as its ResultCallback supertype; createHolder passes this one object to both callback
     * parameters of each holder.
     */
    private val callbacks: ResultCallback = callbacks
    /**
     * All rows share this one value, which getItemViewType reads; 0 selects the grid row and
     * anything else the list row.
     */
    var viewType = 0

    override fun bind(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder.itemViewType) {
            0 -> {
                val compressFileHolder = (holder as CompressFileHolder)
                val model = getItem(position)
                val binding = compressFileHolder.binding
                // An exception here stops the rest of the block and is printed, while the click
                // listeners below are still attached.
                val result = runCatching {
                    setFolderItemIcon(
                        compressFileHolder.context,
                        binding,
                        model,
                        model.filename
                    )
                    // The checkbox only mirrors model.checked; because it is not clickable, taps
                    // on it are handled by the row instead of toggling it.
                    val checkbox = binding.checkbox as MaterialCheckBox
                    checkbox.visibility =
                        if (AppState.isAdsEnabled) View.VISIBLE else View.GONE
                    checkbox.isChecked = model.checked
                    checkbox.isClickable = false
                    (binding.tvFolderName as TextView).apply { text = model.filename }
                }
                result.exceptionOrNull()?.printStackTrace()
                compressFileHolder.itemView.setClickListener {
                    compressFileHolder.onItemClicked(position, model)
                }
                compressFileHolder.itemView.setOnLongClickListener {
                    // Grid rows pass 2 and list rows pass 3 to ItemLongClickListener; returning
                    // true consumes the long press so no click follows it.
                    ItemLongClickListener(compressFileHolder, model, position, 2).onLongClick(it)
                    true
                }

            }

            else -> {

                val archiveFileAdapter = (holder as ArchiveFileHolder)
                val context = archiveFileAdapter.context
                val model = getItem(position)
                val binding = archiveFileAdapter.binding
                val file = model.file
                // Failures in this block are discarded without being printed, and the click
                // listeners are attached either way.
                runCatching {
                    val imageView = binding.folderImage
                    val checkBox = binding.checkbox
                    setItemIcon(context, imageView, model, "")
                    binding.dateText.text =
                        (if (model.date == 0L) file.lastModified() else model.date).formatDate()
                    // Folders show how many direct children are plain files, so subfolders are not
                    // counted, and 0 when listFiles returns null; other entries show model.size
                    // formatted.
                    binding.itemsText.text = if (file.isDirectory) {
                        "${file.listFiles(FileFilter {
                            it.isFile
                        })?.size ?: 0} ${context.getString(R.string.item)}"
                    } else model.size.formatFileSize()
                    checkBox.visibility = if (AppState.isAdsEnabled) View.VISIBLE else View.GONE

                    // The forward arrow shows for archives and folders only while checkboxes are
                    // hidden, so a folder with ads enabled gets the checkbox and no arrow.
                    val visible =
                        ((file.isArchiveFile() || file.isDirectory) && !AppState.isAdsEnabled)
                    ViewUtils.setVisible(binding.arrowForward, visible)
                    checkBox.isChecked = model.checked
                    binding.nameText.text = model.filename
                }

                archiveFileAdapter.itemView.setClickListener {
                    archiveFileAdapter.onItemClicked(position, model)
                }
                archiveFileAdapter.itemView.setOnLongClickListener {
                    ItemLongClickListener(archiveFileAdapter, model, position, 3).onLongClick(it)
                    true
                }
            }
        }

    }

    override fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val context = parent.context
        val callbacks = callbacks
        return if (viewType == 0) {
            val binding = FolderGridBinding.inflate(LayoutInflater.from(parent.context), parent)

            CompressFileHolder(binding, context, callbacks, callbacks)

        } else {
            val binding = CommonItemBinding.inflate(LayoutInflater.from(parent.context), parent)

            ArchiveFileHolder(binding, context, callbacks, callbacks)
        }
    }

    /**
     * Ignores position and returns the single adapter-wide value.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun submitList(list: List<FileModel?>?) {
        super.submitList(list)
    }
}
