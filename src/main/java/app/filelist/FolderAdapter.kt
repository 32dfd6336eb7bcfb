/*
 * Shows ImageFolder entries in a RecyclerView, in either a grid row (FileCheckHolder) or a list
 * row (CheckableItemHolder), chosen by the shared viewType field. createHolder builds the holder
 * for that type with selectionListener. bind uses the folder's first image as the thumbnail and
 * its image count as the item count. bind also attaches an ItemLongClickListener (kind 0) and a
 * ClickHandler. setData submits a new list and, once the diff is committed, tells noFileCallback
 * whether the list is empty. Filtering goes through a SuggestionFilter bound to this adapter.
 */
package app.filelist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.files.AppState
import app.files.setClickListener
import app.gallery.ImageFolder
import app.media.util.ViewUtils
import app.search.SuggestionFilter
import app.storage.callback.ResultCallback
import app.ui.binding.CommonItemBinding
import app.ui.binding.MediaItemLayoutBinding
import app.ui.click.CheckableItemHolder
import app.ui.click.ClickHandler
import app.ui.click.FileCheckHolder
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import diff.ItemComparator
import listener.Listener
import ui.adapter.BaseViewHolderAdapter
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class FolderAdapter(
    recyclerView: RecyclerView,
    selectionListener: ResultCallback,
    noFileFoundCallBack: Listener
) : BaseViewHolderAdapter<Any>(ItemComparator(5)), Filterable {
    /**
     * All positions share one type, so switching viewType changes the layout for every row.
     */
    override fun getItemViewType(i: Int): Int {
        return viewType
    }

    val noFileCallback: Listener
    var viewType = 0
    @set:JvmName("setItemList")
    var items: List<Any> = emptyList()
    var filteredItems: List<Any> = emptyList()
    val selectionListener: ResultCallback

    companion object {
        private val START = 0
        private val END =
            3
    }

    val recyclerView: RecyclerView

    override fun bind(holder: RecyclerView.ViewHolder, i: Int) {
        // The long-click listener is set before the type branch, so both layouts get it. The
        // secondary constructor fixes its kind to 0.
        holder.itemView.setOnLongClickListener(ItemLongClickListener(this, i, holder))
        if (holder.getItemViewType() == 0) {
            val fileHolder = holder as FileCheckHolder
            // Each item must be an ImageFolder, or the cast throws ClassCastException.
            val folder = getItem(i) as ImageFolder
            val binding = fileHolder.binding
            val images = folder.images
            try {

                // For a folder with no images, images[0] throws. The catch swallows it, so the
                // thumbnail, count, name and checkbox are left as they were for that row.
                val path = images[0].path
                ViewUtils.loadImage(fileHolder.context, binding.imageView as ShapeableImageView, path)
                binding.tvFolderItem.text = images.size.toString()
                (binding.tvFolderName as TextView).text = folder.folderName
                // The checked state is applied in both branches, and the checkbox is shown only
                // while AppState.isAdsEnabled is true.
                if (AppState.isAdsEnabled) {
                    (binding.checkBox as MaterialCheckBox).setVisibility(View.VISIBLE)
                    (binding.checkBox as MaterialCheckBox).setChecked(folder.isChecked)
                } else {
                    (binding.checkBox as MaterialCheckBox).setChecked(folder.isChecked)
                    (binding.checkBox as MaterialCheckBox).setVisibility(View.GONE)
                }
                // Checked folders are dimmed to 0.4 alpha, and alpha is reset to 1.0 for recycled
                // views.
                if (folder.isChecked) {
                    binding.imageView.setAlpha(0.4f)
                } else {
                    binding.imageView.setAlpha(1.0f)
                }
            } catch (_: Exception) {
            }
            setClickListener(fileHolder.itemView, ClickHandler(fileHolder, folder, i, 10))
        } else {
            val itemHolder = holder as CheckableItemHolder
            val folder = getItem(i) as ImageFolder
            val context = itemHolder.context
            val binding = itemHolder.binding
            val images = folder.images
            // runCatching plays the same role as the try above: if images is empty, the rest of
            // the block is skipped and the failure is discarded.
            runCatching {
                val path = images[0].path
                ViewUtils.setVisible(binding.hyphenText, false)
                // A folder with 12 images shows the R.string.item text followed by " 12".
                binding.dateText.text = context.getString(R.string.item) + " " + images.size
                val checkBox = binding.checkbox
                if (AppState.isAdsEnabled) {
                    checkBox.visibility = View.VISIBLE
                    checkBox.isChecked = folder.isChecked
                } else {
                    checkBox.isChecked = folder.isChecked
                    checkBox.visibility = View.GONE
                }
              ViewUtils.loadImage(context, binding.folderImage, path)
               binding.nameText.text = folder.folderName
            }
            // The click handler is attached outside runCatching, so it is set even when the folder
            // has no images.
            setClickListener(itemHolder.itemView, ClickHandler(itemHolder, folder, i, 11))
        }
    }

    fun setData(data: List<Any>) {
        try {
            this.items = data
            // The lambda runs after the diff is committed and checks the captured data: an empty
            // list calls onListEmpty, and any other list calls onListNotEmpty.
            this.submitList(data) { if (data.isEmpty()) noFileCallback.onListEmpty() else noFileCallback.onListNotEmpty() }
        } catch (ignored: Exception) {
        }
    }

    override fun getFilter(): Filter {
        // END (3) is the value passed to SuggestionFilter here.
        return SuggestionFilter(this, END)
    }

    /**
     * The value i is the viewType, so 0 inflates MediaItemLayoutBinding for the grid and any other
     * value inflates CommonItemBinding.
     */
    override fun createHolder( parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder
        if (i == START) {
            var context: Context = parent.context
            viewHolder = FileCheckHolder(
                context,
                MediaItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent),
                selectionListener
            )

        } else {
            val context: Context = parent.context
            viewHolder = CheckableItemHolder(
                CommonItemBinding.inflate(LayoutInflater.from(parent.context), parent),
                context,
                selectionListener
            )
        }
        return viewHolder
    }

    /**
     * This assigns the constructor arguments to the vals declared without initializers.
     */
    init {
        this.recyclerView = recyclerView
        this.selectionListener = selectionListener
        this.noFileCallback = noFileFoundCallBack
    }
}
