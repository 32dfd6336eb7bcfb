/*
 * Shows a list of ImageMetaData items in a RecyclerView, using one of two row layouts chosen by
 * the shared viewType field. createHolder builds a MediaSelectionHolder or a SelectableMediaHolder
 * for that type and hands it the three ResultCallbacks. bind fills the row, then attaches an
 * ItemLongClickListener and a ClickHandler for the bound position. setData stores the list and
 * submits it to the base adapter, and UpdateRunnable kind 0 then reports an empty or non-empty
 * list to noFileCallback once the diff is committed. getFilter returns a SuggestionFilter that
 * works on this adapter.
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
import app.files.formatDate
import app.files.formatFileSize
import app.files.setClickListener
import app.gallery.ImageMetaData
import app.media.util.ViewUtils
import app.search.SuggestionFilter
import app.storage.callback.ResultCallback
import app.ui.binding.CommonItemBinding
import app.ui.binding.FolderGridBinding
import app.ui.click.ClickHandler
import app.ui.click.MediaSelectionHolder
import app.ui.click.SelectableMediaHolder
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller as RecyclerViewFastScroller1
import diff.ItemComparator
import listener.Listener
import ui.adapter.BaseViewHolderAdapter

class FileAdapter(
    recyclerView: RecyclerView,
    selectionListener: ResultCallback,
    extraListener: ResultCallback,
    pathListener: ResultCallback,
    noFileFoundCallBack: Listener
) : BaseViewHolderAdapter<Any>(ItemComparator(6)), Filterable, RecyclerViewFastScroller1.OnPopupViewUpdate {
    /**
     * Every position reports the same type, so the current value of viewType decides the layout of
     * the whole list.
     */
    override fun getItemViewType(i: Int): Int {
        return viewType
    }

    var viewType = 0
    var filteredItems: List<Any> = emptyList()

    companion object {
        private val START = 0
        private val END =
            4
    }

    val recyclerView: RecyclerView
    @set:JvmName("setItemList")
    var items: List<Any> = emptyList()
    val noFileCallback: Listener
    val selectionListener: ResultCallback
    val extraListener: ResultCallback
    val pathListener: ResultCallback

    override fun bind(holder: RecyclerView.ViewHolder, i: Int) {
        // The holder's own view type is fixed when createHolder builds it, so the cast below
        // matches the class created for that type.
        if (holder.getItemViewType() == START) {
            val selectionHolder: MediaSelectionHolder = holder as MediaSelectionHolder
            // Every item is assumed to be an ImageMetaData, and any other object throws
            // ClassCastException here.
            val item: ImageMetaData = getItem(i) as ImageMetaData
            val binding = selectionHolder.binding
            // This layout shows only the thumbnail and the checkbox, so the count and date texts
            // are hidden.
            binding.tvFolderItems.visibility = View.GONE
            binding.tvFolderDate.visibility = View.GONE
            ViewUtils.loadImage(
                binding.ivFolderImage.context,
                binding.ivFolderImage as ShapeableImageView,
                item.path
            )
            // The checkbox is visible only while AppState.isAdsEnabled is true.
            if (AppState.isAdsEnabled) binding.checkbox.visibility = View.VISIBLE else ViewUtils.setVisible(
                binding.checkbox,
                false
            )
            (binding.checkbox as MaterialCheckBox).isChecked = item.isChecked
            // Checked items are dimmed to 0.2 alpha. Both branches set alpha because a recycled
            // view keeps its previous value.
            if (item.isChecked) binding.ivFolderImage.alpha = 0.2f; else binding.ivFolderImage.alpha = 1.0f
            // Kind 7 makes the item the owner and the holder the target. The position is fixed at
            // bind time.
            selectionHolder.itemView.setOnLongClickListener(ItemLongClickListener(item, selectionHolder, i, 7))
            setClickListener(selectionHolder.itemView, ClickHandler(selectionHolder, item, i, 12))
        } else {
            val mediaHolder: SelectableMediaHolder = holder as SelectableMediaHolder
            val item: ImageMetaData = getItem(i) as ImageMetaData
            val binding = mediaHolder.binding
            // The file's last-modified time in milliseconds is formatted by the formatDate
            // extension.
            binding.dateText.text = item.file.lastModified().formatDate()
            ViewUtils.loadImage(
                binding.folderImage.context,
                binding.folderImage,
                item.path
            )
            // In this layout the items text shows the file size, not a count.
            binding.itemsText.text = item.size.formatFileSize()
            binding.nameText.text = item.displayName
            if (AppState.isAdsEnabled) ViewUtils.setVisible(binding.checkbox, true) else binding.checkbox.visibility =
                View.GONE
            binding.checkbox.isChecked = item.isChecked
            mediaHolder.itemView.setOnLongClickListener(ItemLongClickListener(item, mediaHolder, i, 8))
            setClickListener(mediaHolder.itemView, ClickHandler(mediaHolder, item, i, 13))
        }
    }

    /**
     * items is assigned before submitList, so UpdateRunnable sees the new list when it runs. Any
     * exception from submitting is swallowed, which leaves items updated even if the submit
     * failed.
     */
    fun setData(data: List<Any>) {
        try {
            this.items = data
            // The runnable runs after the diffed list is committed. It calls onListEmpty when
            // items is empty, else onListNotEmpty.
            this.submitList(data, UpdateRunnable(this, 0))
        } catch (ignored: Exception) {
        }
    }

    override fun getFilter(): Filter {
        // END (4) is the value passed to SuggestionFilter for this adapter.
        return SuggestionFilter(this, END)
    }

    /**
     * The value i is the view type from getItemViewType, so START (0) gives the grid holder and
     * any other value gives the list holder.
     */
    override fun createHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder
        if (i == START) {
            viewHolder = MediaSelectionHolder(
                FolderGridBinding.inflateMedia(
                    LayoutInflater.from(parent.context),
                    parent
                ), selectionListener, extraListener, pathListener
            )
        } else {
            val context: Context = parent.context
            viewHolder = SelectableMediaHolder(
                CommonItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                ), context, selectionListener, pathListener
            )

        }
        return viewHolder
    }

    /**
     * No text is set on the fast-scroller popup.
     */
    override fun onUpdate(i: Int, popupTextView: TextView) {}

    /**
     * The constructor arguments are copied into the declared vals here, because those properties
     * have no initializers of their own.
     */
    init {
        this.recyclerView = recyclerView
        this.selectionListener = selectionListener
        this.extraListener = extraListener
        this.pathListener = pathListener
        this.noFileCallback = noFileFoundCallBack
    }

    /** Shows newItems (nulls left out); runnableAction runs once the list is committed. */
    fun updateItems(newItems: List<Any?>, runnableAction: Runnable) {
        // The nulls are dropped before items is replaced. Unlike setData, no empty-list callback
        // fires unless runnableAction triggers one.
        items = newItems.filterNotNull()
        submitList(items, runnableAction)
    }
}
