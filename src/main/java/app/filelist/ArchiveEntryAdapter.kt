/*
 * Shows UsbFileModel entries in a RecyclerView in one of two row layouts, picked by the mutable
 * type field, which getItemViewType returns for every position. createHolder builds a PhotoHolder
 * on the grid binding for view type 0 and a DocumentHolder on the common item binding otherwise.
 * bind fills the matching binding from the entry's file, then wires click and long-click to the
 * holder. Holders created after type changes use the new layout.
 */
package app.filelist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.files.AppState
import app.files.formatDate
import app.files.formatFileSize
import app.files.setClickListener
import app.files.setFileIcon
import app.model.UsbFileModel
import app.storage.callback.ResultCallback
import app.ui.binding.CommonItemBinding
import app.ui.binding.FolderGridBinding
import app.ui.click.DocumentHolder
import app.ui.click.ItemLongClickListener
import app.ui.click.PhotoHolder
import com.google.android.material.imageview.ShapeableImageView
import diff.ItemComparator
import ui.adapter.BaseViewHolderAdapter

class ArchiveEntryAdapter(
    callback : com.google.firebase.remoteconfig.internal.b_2
) : BaseViewHolderAdapter<Any>(ItemComparator(8)) {

    private val callback: ResultCallback = callback

    /**
     * Ids equal positions, so an entry that moves to another position also gets another id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * One view type for the whole list: 0 selects the grid layout, and any other value selects the
     * common item layout.
     */
    var type = 0
    override fun getItemViewType(position: Int): Int {
        return type
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0){
            val inflate = FolderGridBinding.inflate(LayoutInflater.from(parent.context), parent)
            // Both listener arguments receive the same callback field, because inside this method
            // callback and this.callback name the same property.
            PhotoHolder(inflate,parent.context, callback,this.callback)
        }else{
            val inflate = CommonItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            DocumentHolder(inflate,parent.context, callback,this.callback)
        }

    }

    /**
     * Each branch clears the three text fields before filling them. If reading the file throws
     * partway, the row then shows blanks rather than the previous entry's values left in a
     * recycled holder.
     */
    override fun bind(holder: RecyclerView.ViewHolder, i: Int) {
        val itemViewType  = holder.itemViewType
        if(itemViewType == 0){
            holder as PhotoHolder
            val boxItem = getItem(i) as UsbFileModel
            val binding = holder.binding
            val file = boxItem.file
            holder.context.setFileIcon(binding.ivFolderImage as ShapeableImageView, file)
            (binding.tvFolderName as TextView).text = ""
            (binding.tvFolderDate as TextView).text = ""
            (binding.tvFolderItems as TextView).text = ""
            // The checkbox is shown only while AppState.isAdsEnabled is true, but its checked
            // state is copied from the entry either way.
            binding.checkbox.isVisible = AppState.isAdsEnabled
            (binding.checkbox as CompoundButton).isChecked = boxItem.checked
            // runCatching swallows any exception from reading the file and keeps whichever fields
            // were already set.
            file.runCatching {
                (binding.tvFolderName as TextView).text = file.name
                (binding.tvFolderDate as TextView).text = "${file.lastModified().formatDate()}"
                // For a directory the text is its entry count followed by "Item". Otherwise it
                // is the file length.
                (binding.tvFolderItems as TextView).text = when {
                    // For example, a folder with 3 entries reads "3 Item", with no plural form.
                    file.isDirectory ->{
                        "${file.listFiles().size} Item"
                    }
                    else -> {
                        file.length.formatFileSize()
                    }
                }
            }
            // The handler gets the entry and the position captured at bind time, not the holder's
            // current adapter position.
            holder.itemView.setClickListener {
                run {
                    holder.handle(boxItem,i)
                }
            }
            holder.itemView.setOnLongClickListener {
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                ItemLongClickListener(holder, boxItem, holder.itemViewType).onLongClick(it)
                true
            }
        }else{
            // Fills the row the same way as the grid branch, except that the icon is set inside
            // runCatching. A failure at the icon therefore leaves every text field blank.
            holder as DocumentHolder
            val boxItem = getItem(i) as UsbFileModel
            val binding = holder.binding
            val file = boxItem.file
            binding.nameText.text = ""
            binding.dateText.text = ""
            binding.itemsText.text = ""
            binding.checkbox.isVisible = AppState.isAdsEnabled
            binding.checkbox.isChecked = boxItem.checked
            file.runCatching {
                holder.context.setFileIcon(binding.folderImage,file)
                binding.nameText.text = file.name
                binding.dateText.text = "${file.lastModified().formatDate()}"
                binding.itemsText.text = when {
                    file.isDirectory ->{
                        "${file.listFiles().size} Item"
                    }
                    else -> {
                        file.length.formatFileSize()
                    }
                }
            }
            holder.itemView.setClickListener {
                run {
                    holder.handle(boxItem,i)
                }
            }
            holder.itemView.setOnLongClickListener {
                ItemLongClickListener(holder, boxItem, holder.itemViewType).onLongClick(it)
                true
            }
        }
    }

    /**
     * Only forwards to the base class.
     */
    override fun submitList(list: List<Any>?) {
        super.submitList(list)
    }
}
