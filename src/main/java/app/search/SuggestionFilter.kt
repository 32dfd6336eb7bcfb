/*
 * Filters the rows of one of several list adapters by a case-insensitive substring of each item's
 * name, folder name or title, with mode deciding which adapter class owner is cast to and which
 * field is matched. performFiltering builds the matching list, stores it on the adapter's display
 * or filtered list and returns that same list in FilterResults. publishResults then reads it back,
 * stores it again, tells the adapter's empty-state callback whether anything matched and submits
 * the list. Each branch casts owner without a check, so the mode given at construction must agree
 * with the adapter's class.
 */
package app.search

import android.util.Log
import android.widget.Filter
import app.filelist.AdapterUpdateTask
import app.filelist.EmptyStateRunnable
import app.filelist.EmptyStateTask
import app.filelist.FileAdapter
import app.filelist.FileItemAdapter
import app.filelist.FileTypeAdapter
import app.filelist.FolderAdapter
import app.filelist.FolderListAdapter
import app.filelist.RefreshTask
import app.filelist.UpdateRunnable
import app.gallery.ImageFolder
import app.gallery.ImageMetaData
import app.media.model.AudioEntry
import app.media.model.MediaItem
import app.model.FileModel
import file.MDocumentFile
import ui.adapter.BaseViewHolderAdapter
import java.util.ArrayList
import java.util.Locale

/**
 * Filter shared by the suggestion cursor adapter and several list adapters;
 * [mode] selects which kind of [owner] is filtered.
 */
class SuggestionFilter : Filter {
    /**
     * Fixed at construction; 1 to 5 pick a dedicated branch in both filtering methods, and every
     * other value, KIND_CURSOR included, uses the else branches that treat owner as a
     * FileTypeAdapter.
     */
    val mode: Int
    /**
     * Held as Any and cast to the adapter class named by mode at each use, so a mode that does not
     * fit the adapter fails with ClassCastException on the first filter pass.
     */
    val owner: Any

    constructor(adapter: BaseViewHolderAdapter<*>, mode: Int) : super() {
        this.mode = mode
        this.owner = adapter
    }

    /**
     * Every mode goes to the platform default, which turns the selected result into text through
     * its toString.
     */
    override fun convertResultToString(resultValue: Any?): CharSequence {
        return when (mode) {
            else -> super.convertResultToString(resultValue)
        }
    }

    /**
     * Android's Filter calls this off the main thread and hands the returned results to
     * publishResults on the main thread; each branch also writes the adapter's visible list
     * directly before returning it.
     */
    override fun performFiltering(sequence: CharSequence?): Filter.FilterResults {
        when (mode) {
            1 -> {
                // A null sequence becomes the text "null" here, so it is matched as that word
                // rather than treated as an empty query.
                val query = sequence.toString()
                val adapter = owner as FileTypeAdapter
                // An empty query restores the full list by assigning the items list itself to
                // displayItems.
                if (query.isEmpty()) {
                    adapter.displayItems = adapter.items
                } else {
                    val list = ArrayList<FileModel>()
                    for (item in adapter.items as List<FileModel>) {
                        val name = item.file.name
                        // Both sides are lowercased with Locale.ROOT so matching ignores case the
                        // same way under any device locale; for example the query "Rep" matches a
                        // file named "Q3_report.pdf" because "q3_report.pdf" contains "rep".
                        val lowerName = name.lowercase(Locale.ROOT)
                        val lowerQuery = query.lowercase(Locale.ROOT)
                        if (lowerName.contains(lowerQuery, false)) {
                            list.add(item)
                        }
                    }
                    adapter.displayItems = list
                }
                // The results carry the list just stored on the adapter, so publishResults
                // receives that same list.
                val results = Filter.FilterResults()
                results.values = (owner as FileTypeAdapter).displayItems
                return results
            }

            // Same name match as mode 1, applied to FileItemAdapter entries read as MDocumentFile.
            2 -> {
                val query = sequence.toString()
                val adapter = owner as FileItemAdapter
                if (query.isEmpty()) {
                    adapter.displayItems = adapter.items
                } else {
                    val list = ArrayList<MDocumentFile>()
                    for (item in adapter.items as List<MDocumentFile>) {
                        val name = item.file.name
                        val lowerName = name.lowercase(Locale.ROOT)
                        val lowerQuery = query.lowercase(Locale.ROOT)
                        if (lowerName.contains(lowerQuery, false)) {
                            list.add(item)
                        }
                    }
                    adapter.displayItems = list
                }
                val results = Filter.FilterResults()
                results.values = (owner as FileItemAdapter).displayItems
                return results
            }

            // Matches on the folder's folderName rather than a file name, and writes filteredItems
            // instead of displayItems.
            3 -> {
                val query = sequence.toString()
                val adapter = owner as FolderAdapter
                if (query.isEmpty()) {
                    adapter.filteredItems = adapter.items
                } else {
                    val list = ArrayList<ImageFolder>()
                    for (item in adapter.items as List<ImageFolder>) {
                        val folderName = item.folderName
                        val lowerName = folderName.lowercase(Locale.ROOT)
                        val lowerQuery = query.lowercase(Locale.ROOT)
                        if (lowerName.contains(lowerQuery, false)) {
                            list.add(item)
                        }
                    }
                    adapter.filteredItems = list
                }
                val results = Filter.FilterResults()
                results.values = (owner as FolderAdapter).filteredItems
                return results
            }

            // FileAdapter entries are read as ImageMetaData and matched by their file name.
            4 -> {
                val query = sequence.toString()
                val adapter = owner as FileAdapter
                if (query.isEmpty()) {
                    adapter.filteredItems = adapter.items
                } else {
                    val list = ArrayList<ImageMetaData>()
                    for (item in adapter.items as List<ImageMetaData>) {
                        val name = item.file.name
                        val lowerName = name.lowercase(Locale.ROOT)
                        val lowerQuery = query.lowercase(Locale.ROOT)
                        if (lowerName.contains(lowerQuery, false)) {
                            list.add(item)
                        }
                    }
                    adapter.filteredItems = list
                }
                val results = Filter.FilterResults()
                results.values = (owner as FileAdapter).filteredItems
                return results
            }

            // FolderListAdapter entries are AudioEntry items matched by title; its items list is
            // iterated without a cast.
            5 -> {
                val query = sequence.toString()
                val adapter = owner as FolderListAdapter
                if (query.isEmpty()) {
                    adapter.filteredItems = adapter.items
                } else {
                    val list = ArrayList<AudioEntry>()
                    for (item in adapter.items) {
                        val title = item.title
                        val lowerName = title.lowercase(Locale.ROOT)
                        val lowerQuery = query.lowercase(Locale.ROOT)
                        if (lowerName.contains(lowerQuery, false)) {
                            list.add(item)
                        }
                    }
                    adapter.filteredItems = list
                }
                val results = Filter.FilterResults()
                results.values = (owner as FolderListAdapter).filteredItems
                return results
            }

            else -> {
                // Also reached for mode 0 and any unlisted value: owner must be a FileTypeAdapter,
                // and its items are read as MediaItem.
                val query = sequence.toString()
                val adapter = owner as FileTypeAdapter
                if (query.isEmpty()) {
                    adapter.displayItems = adapter.items
                } else {
                    val list = ArrayList<MediaItem>()
                    for (item in adapter.items as List<MediaItem>) {
                        val name = item.file.name
                        val lowerName = name.lowercase(Locale.ROOT)
                        val lowerQuery = query.lowercase(Locale.ROOT)
                        if (lowerName.contains(lowerQuery, false)) {
                            list.add(item)
                        }
                    }
                    adapter.displayItems = list
                }
                val results = Filter.FilterResults()
                results.values = (owner as FileTypeAdapter).displayItems
                return results
            }
        }
    }

    /**
     * Runs on the main thread after performFiltering; each branch reapplies the list to the
     * adapter, switches the empty-state callback and submits the list, so the screen shows only
     * what this pass found.
     */
    override fun publishResults(sequence: CharSequence?, results: Filter.FilterResults?) {
        // Shared empty list instance
        val emptyList = emptyList<Nothing>()
        // results may be null, in which case every branch goes to its empty case.
        val values = results?.values
        when (mode) {
            1 -> {
                // The safe cast means a value that is null or not an ArrayList, such as an items
                // list of another List class restored by an empty query, is handled exactly like
                // zero matches.
                val list = values as? ArrayList<FileModel>
                if (list != null && list.isNotEmpty()) {
                    val adapter = owner as FileTypeAdapter
                    adapter.displayItems = list
                    // The not-empty callback fires before submitList, so the empty state is
                    // cleared before the new rows are submitted.
                    adapter.noFileCallback.onListNotEmpty()
                    val updated = owner as FileTypeAdapter
                    // Submits with a RefreshTask built from this adapter and 1 as the second
                    // argument; the empty branch passes no second argument.
                    updated.submitList(updated.displayItems, RefreshTask(updated, 1))
                } else {
                    (owner as FileTypeAdapter).noFileCallback.onListEmpty()
                    val adapter = owner as FileTypeAdapter
                    // The visible list and the submitted list are both the shared empty instance,
                    // so no earlier rows remain after a search with no matches.
                    adapter.displayItems = emptyList
                    adapter.submitList(emptyList)
                }
            }

            2 -> {
                // This branch uses a plain cast instead of as?, so a non-null value that is not an
                // ArrayList throws ClassCastException instead of reaching the empty branch.
                val list = (if (results != null) results.values else null) as ArrayList<MDocumentFile>?
                if (list != null && list.isNotEmpty()) {
                    val adapter = owner as FileItemAdapter
                    adapter.displayItems = list
                    adapter.noFileCallback.onListNotEmpty()
                    val updated = owner as FileItemAdapter
                    // Mode 2 submits the list with no second argument.
                    updated.submitList(updated.displayItems)
                } else {
                    (owner as FileItemAdapter).noFileCallback.onListEmpty()
                    val adapter = owner as FileItemAdapter
                    adapter.displayItems = emptyList
                    adapter.submitList(emptyList)
                }
            }

            3 -> {
                val list = values as? ArrayList<ImageFolder>
                if (list != null && list.isNotEmpty()) {
                    val adapter = owner as FolderAdapter
                    adapter.filteredItems = list
                    adapter.noFileCallback.onListNotEmpty()
                    val updated = owner as FolderAdapter
                    // Passes an EmptyStateRunnable built from the adapter and 1 alongside the
                    // folder list.
                    updated.submitList(updated.filteredItems, EmptyStateRunnable(updated, 1))
                } else {
                    (owner as FolderAdapter).noFileCallback.onListEmpty()
                    val adapter = owner as FolderAdapter
                    adapter.filteredItems = emptyList
                    adapter.submitList(emptyList)
                }
            }

            4 -> {
                val list = values as? ArrayList<ImageMetaData>
                if (list != null && list.isNotEmpty()) {
                    val adapter = owner as FileAdapter
                    adapter.filteredItems = list
                    adapter.noFileCallback.onListNotEmpty()
                    val updated = owner as FileAdapter
                    updated.submitList(updated.filteredItems, UpdateRunnable(updated, 1))
                } else {
                    (owner as FileAdapter).noFileCallback.onListEmpty()
                    val adapter = owner as FileAdapter
                    adapter.filteredItems = emptyList
                    adapter.submitList(emptyList)
                }
            }

            5 -> {
                val list = values as? ArrayList<AudioEntry>
                if (list != null && list.isNotEmpty()) {
                    val adapter = owner as FolderListAdapter
                    adapter.filteredItems = list
                    // This adapter's callback is named noFileFoundCallBack but is driven in the
                    // same order as the others.
                    adapter.noFileFoundCallBack.onListNotEmpty()
                    val updated = owner as FolderListAdapter
                    updated.submitList(updated.filteredItems, AdapterUpdateTask(updated, 1))
                } else {
                    (owner as FolderListAdapter).noFileFoundCallBack.onListEmpty()
                    val adapter = owner as FolderListAdapter
                    adapter.filteredItems = emptyList
                    adapter.submitList(emptyList)
                }
            }

            else -> {
                // Also reached for mode 0; the list is read as MediaItem although owner is the
                // same FileTypeAdapter class as in mode 1, and an EmptyStateTask is the second
                // argument.
                val list = values as? ArrayList<MediaItem>
                if (list != null && list.isNotEmpty()) {
                    val adapter = owner as FileTypeAdapter
                    adapter.displayItems = list
                    adapter.noFileCallback.onListNotEmpty()
                    val updated = owner as FileTypeAdapter
                    updated.submitList(updated.displayItems, EmptyStateTask(updated, 1))
                } else {
                    (owner as FileTypeAdapter).noFileCallback.onListEmpty()
                    val adapter = owner as FileTypeAdapter
                    adapter.displayItems = emptyList
                    adapter.submitList(emptyList)
                }
            }
        }
    }

    /**
     * KIND_CURSOR is 0, which matches none of the numbered branches and so selects the else
     * branches in both filtering methods.
     */
    companion object {
        // The cursor mode (a copy of appcompat's SuggestionsAdapter filtering) is in SuggestionFilter.lib.kt, out of the build.
        const val KIND_CURSOR = 0
    }
}
