/*
 * Shows document files in one shared row layout and offers text filtering over them. createHolder
 * always builds a MediaViewHolder that reports selections to the constructor's result callback.
 * bind fills each row from the MDocumentFile at that position: name, date, size, an icon chosen by
 * file extension and the checked state. Clicks and long clicks go to ClickHandler and
 * ItemLongClickListener, which receive the holder, the item and the position at bind time.
 */
package app.filelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import diff.ItemComparator
import app.files.AppState
import app.files.formatFileSize
import app.files.formatTimestamp
import app.files.getFileExtension
import app.files.setClickListener
import app.files.setDocumentIcon
import app.media.util.setViewVisible
import app.search.SuggestionFilter
import app.storage.callback.ResultCallback
import app.ui.binding.CommonItemBinding
import app.ui.click.ClickHandler
import app.ui.click.MediaViewHolder
import com.google.firebase.remoteconfig.internal.b_2
import file.MDocumentFile
import listener.Listener
import ui.adapter.BaseViewHolderAdapter

class FileItemAdapter(
    listener: ResultCallback,
    noFileFoundCallBack: Listener
) : BaseViewHolderAdapter<Any>(
    ItemComparator(3)
), Filterable {

    /**
     * The JVM setter is named setItemList, while Kotlin code still writes items = ...; rows are
     * read through getItem, not from this list.
     */
    @set:JvmName("setItemList")
    var items: List<Any> = emptyList()
    /**
     * Starts as the same empty list as items, and no method in this class reassigns it.
     */
    var displayItems = items
    val itemClickListener: ResultCallback = listener
    val noFileCallback: Listener = noFileFoundCallBack


    /**
     * Each call builds a new SuggestionFilter around this adapter.
     */
    override fun getFilter(): Filter {
        return SuggestionFilter(this, 2)
    }


    override fun createHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType is ignored, so every row uses the same holder, and its selection events go to
        // itemClickListener.
        return MediaViewHolder(
            binding = (CommonItemBinding.inflate(LayoutInflater.from(parent.context), parent)),
            context = parent.context,
            onMediaSelectedListener = itemClickListener
        )
    }

    override fun bind(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        with(holder as MediaViewHolder) {
            // Every item in the list must be an MDocumentFile, or this cast throws.
            val item = getItem(position) as MDocumentFile
            this.binding.apply {
                val file = item.file
                this.nameText.text = file.name
                this.dateText.text = item.date.formatTimestamp()
                this.itemsText.text = item.size.formatFileSize()

                // The icon is chosen from the extension of the file name, not from the file's
                // contents.
                setDocumentIcon(
                    getFileExtension(file.name), this@with.context,
                    folderImage
                )
                // The box is shown only while AppState.isAdsEnabled is true, but its checked state
                // is still set from item.isChecked either way.
                checkbox.run {
                    if (AppState.isAdsEnabled) {
                        visibility = View.VISIBLE
                    } else {

                        setViewVisible(false)
                    }
                }

                checkbox.isChecked =
                    item.isChecked
                itemView.setClickListener(
                    ClickHandler(
                        this@with,
                        item,
                        position,
                        8
                    )
                )

                itemView.setOnLongClickListener(
                    ItemLongClickListener(
                        this@with,
                        item,
                        position,
                        6
                    )
                )
            }
        }
    }
}
