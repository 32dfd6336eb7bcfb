/*
 * Search-box listener shared by two screens, chosen by kind. Kind 0 casts the target to
 * InternalStorageActivity and filters its already-loaded selectedList in memory. Any other kind
 * casts to UsbAndSDCard and asks its view model to search files on disk. Submitting a query only
 * hides the keyboard. Every callback returns true.
 */
package app.storage.tasks

import android.os.Environment
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.viewModelScope
import app.files.getWorkDirectory
import app.files.hideKeyboardFromView
import storagesource.StorageSource.UsbStorage as ExternalStorageType
import storagesource.StorageSource.SdCardStorage as InternalStorageType
import app.media.util.AppUtils
import app.storage.RefreshRunnable
import app.storage.StorageCallbacks as StorageCallback
import app.ui.binding.ActivityAnalyzeTabBinding as ActivityInternalStorageBinding
import app.ui.binding.ActivityUsbBinding
import app.util2.AppUtils as AppUtils2
import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity
import com.syneza.zip_extractor.ui.activities.usbAndSDCard.UsbAndSDCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.base.BaseActivity

class SearchQueryListener(
    val target: BaseActivity<*>,
    val kind: Int
) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String): Boolean {
        return when (kind) {
            0 -> {
                // If kind and target do not match, this cast throws ClassCastException.
                val activity = target as InternalStorageActivity
                activity.hideKeyboardFromView(
                    (activity.binding as ActivityInternalStorageBinding).toolbar.searchView
                )
                // Returning true tells SearchView the query was handled, so it does not run its
                // default submit action.
                true
            }

            else -> {
                val card = target as UsbAndSDCard
                card.hideKeyboardFromView(
                    (card.binding as ActivityUsbBinding).searchLayout.searchView
                )
                true
            }
        }
    }

    /**
     * Errors during filtering or launching are caught by runCatching and shown as a toast with the
     * exception message.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        return when (kind) {
            0 -> {
                val activity = target as InternalStorageActivity
                val query = newText.trim().trim()
                runCatching {
                    val list = activity.selectedList
                    if (query.isEmpty()) {
                        // An empty query restores the full list. This branch and the filtered
                        // branch pass different StorageCallback and RefreshRunnable variants.
                        AppUtils2.updateEmptyState(activity, list, StorageCallback(activity, 7))
                        // toList() hands the adapter a new list instance; ListAdapter ignores a
                        // resubmitted identical instance.
                        activity.contentAdapter?.submitList(list.toList(), RefreshRunnable(activity, 2))
                    } else {
                        // The match is a case-insensitive substring match on the file name: the
                        // query "Zip" matches "archive.zip" but not "arch.rar".
                        val filteredList = list.filter { model ->
                            model.file.name.lowercase().contains(query.lowercase())
                        }
                        AppUtils2.updateEmptyState(activity, filteredList.toList(), StorageCallback(activity, 8))
                        activity.contentAdapter?.submitList(filteredList, RefreshRunnable(activity, 3))
                    }
                }.exceptionOrNull()?.let { e ->
                    AppUtils.showCustomToast(activity, e.message.toString())
                }
                true
            }

            else -> {
                // Searching starts only once the query is longer than two characters
                if (newText.trim().isNotEmpty() && newText.length > 2) {
                    val card = target as UsbAndSDCard
                    // The length check above uses the untrimmed text, so "  a" (length 3) passes
                    // and searches for "a".
                    val query = newText.trim().trim()
                    runCatching {
                        if (query.isNotEmpty()) {
                            val type = card.type
                            // For the SD-card source the search root is the public Downloads
                            // directory; for the USB source it is getWorkDirectory(false).
                            if (type == InternalStorageType) {
                                val viewModel = card.viewModel
                                val path = Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_DOWNLOADS
                                ).path
                                // The scan runs on the IO dispatcher inside viewModelScope, off
                                // the main thread, and is cancelled when the view model is
                                // cleared.
                                viewModel.viewModelScope.launch(Dispatchers.IO) {
                                    viewModel.getFiles(path, query)
                                }
                            } else if (type == ExternalStorageType) {
                                val path = getWorkDirectory(false)
                                val viewModel = card.viewModel
                                viewModel.viewModelScope.launch(Dispatchers.IO) {
                                    viewModel.getFiles(path, query)
                                }
                            }
                        } else {
                            card.adapter.submitList(card.viewModel.filesLiveData.value)
                        }
                    }.exceptionOrNull()?.let { e ->
                        AppUtils.showCustomToast(card, e.message.toString())
                    }
                } else if (newText.trim().isEmpty()) {
                    // Clearing the box restores the current selection list. Non-empty text of one
                    // or two characters changes nothing.
                    val card = target as UsbAndSDCard
                    card.adapter.submitList(card.viewModel.selectionLiveData.value)
                    // This !! throws if selectionLiveData has not been given a value yet.
                    AppUtils.updateEmptyView(card, card.viewModel.selectionLiveData.value!!)
                }
                true
            }
        }
    }
}
