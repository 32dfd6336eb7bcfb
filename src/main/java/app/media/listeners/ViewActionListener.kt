package app.media.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.filelist.DuplicateItemAdapter
import app.filelist.RemoveViewHolder
import app.model.FileModel
import androidx.appcompat.widget.SearchView
import app.ui.binding.StorageToolbarBinding
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity

/**
 * Click on a toolbar icon or a row's icon. Kind 2: a duplicate-names row's remove icon, which hands the row's
 * position and item to the sheet's listener. Kind 9: the archive/audio/APK screen's search icon, whose tag says what
 * it shows: "search" opens the search view, "selectall" checks every row, otherwise every row is
 * unchecked.
 */
class ViewActionListener(
    private val target: Any,
    private val kind: Int,
    private val extra: Any?,
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {
            2 -> {
                val adapter = extra as DuplicateItemAdapter
                val position = (target as RemoveViewHolder).bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) adapter.selectionListener?.invoke(position, adapter.getItem(position))
            }
            9 -> {
                val toolbar = target as StorageToolbarBinding
                val fileSearchView = toolbar.searchView as SearchView
                val activity = extra as AudioCompressAndAPKFilesActivity
                if (toolbar.storageSearch.tag == "search") {
                    activity.searchVisible = true
                    toolbar.tvStorage.visibility = View.GONE
                    toolbar.storageSearch.visibility = View.GONE
                    toolbar.storageMenu.visibility = View.GONE
                    fileSearchView.visibility = View.VISIBLE
                    fileSearchView.isIconified = false
                    fileSearchView.requestFocus()
                } else {
                    val rows = activity.commonAdapter.currentList.filterIsInstance<FileModel>()
                    val selectAll = activity.tempList.size != rows.size
                    activity.tempList.clear()
                    rows.forEach { it.checked = selectAll }
                    if (selectAll) activity.tempList.addAll(rows)
                    activity.commonAdapter.notifyDataSetChanged()
                    activity.updateToolbarTitle()
                }
            }
        }
    }
}
