/*
 * Lists AudioEntry groups in a RecyclerView, one row per entry, showing its first media item's
 * image, its media count and its title. updateData stores the new list in items and submits it.
 * Once the submit completes, an AdapterUpdateTask calls onListEmpty or onListNotEmpty on
 * noFileFoundCallBack, depending on items. getFilter returns a new SuggestionFilter over this
 * adapter on each call.
 */
package app.filelist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.files.AppState
import app.files.setClickListener
import listener.Listener
import app.media.model.AudioEntry
import app.media.util.loadImage
import app.search.SuggestionFilter
import app.storage.callback.ResultCallback
import app.ui.binding.MediaItemLayoutBinding
import app.ui.click.ContentItemHolder
import diff.ItemComparator
import ui.adapter.BaseViewHolderAdapter

class FolderListAdapter(
    val recyclerView: RecyclerView,
    callback: ResultCallback,
    val noFileFoundCallBack : Listener
) : BaseViewHolderAdapter<Any>(ItemComparator(10)) ,Filterable{
    private val callback: ResultCallback = callback

    override fun getFilter(): Filter {
        return SuggestionFilter(this, 5)
    }

    @set:JvmName("setItemList")
    var items: List<AudioEntry> = emptyList()
    /**
     * Takes the value items has at construction, an empty list; updateData does not reassign it.
     */
    var filteredItems: List<AudioEntry> = items

    override fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder{
        val inflate = MediaItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ContentItemHolder(parent.context, inflate, this.callback)
    }

    override fun bind(holder: RecyclerView.ViewHolder, i: Int)  {
        holder as ContentItemHolder
        val boxItem = getItem(i) as AudioEntry
        val binding = holder.binding
        val mediaItems = boxItem.mediaItems
        try {
            // An entry with no media items throws here. The catch prints the error and skips the
            // rest of the filling, but the listeners below are still set.
            val path = mediaItems[0].path
            val size = mediaItems.size
            holder.context.loadImage(binding.imageView as ImageView, path)
            binding.tvFolderItem.text = size.toString()
            val title = boxItem.title
            (binding.tvFolderName as TextView).text = title

            (binding.checkBox as CompoundButton).apply {
                // The checked state is copied in both branches; only the checkbox's visibility
                // depends on AppState.isAdsEnabled.
                AppState.isAdsEnabled.apply {
                    if (this){
                        isVisible = true
                        isChecked = boxItem.checked
                    }else{
                        isChecked = boxItem.checked
                        isVisible = false
                    }
                }
            }
            binding.imageView.apply {
                // A checked entry dims its image to 20% opacity, and an unchecked one restores
                // full opacity.
                if (boxItem.checked)
                    alpha = 0.2f
                else
                    alpha = 1f
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        holder.itemView.setOnLongClickListener {
            ItemLongClickListener(boxItem, holder, i, 12).onLongClick(it)
            true
        }
        holder.itemView.setClickListener {
            run {
                holder.onItemClick(boxItem, i)
            }
        }
    }

    fun updateData(data: List<AudioEntry>) {
        try {
            // items is assigned before submitList, so the completion task reads the new list when
            // it checks for emptiness. Any exception here is dropped.
            this.items = data
            submitList(data, AdapterUpdateTask(this, 0))
        } catch (e: Exception) {
        }
    }

}
