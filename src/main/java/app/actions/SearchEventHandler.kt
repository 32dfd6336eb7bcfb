/*
 * Routes callbacks from the search screen to their actions. Each instance handles one job, chosen
 * by the mode passed at construction. Mode 0 takes an ActionCallback and branches on its subtype,
 * mode 3 takes the search results and mode 4 takes an install Uri; the other modes ignore the
 * value. Each branch casts the value to the type it expects, so the wrong type for a mode throws a
 * ClassCastException.
 */
package app.actions

import android.net.Uri
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import app.files.getDuplicateItems
import app.files.hide
import app.files.requestStoragePermission
import app.files.runDelayed
import app.files.setupSearchView
import app.files.show
import app.media.events.ActionCallback
import app.media.events.CompressItems
import app.media.events.DeleteItems
import app.media.events.FileActionEvent
import app.media.events.RenameItem
import app.media.events.ShareItems
import app.media.config.SettingsViewModel
import app.dialog.DuplicateFilesBottomSheet
import app.extract.FileDetailsDialog
import app.dispatch4.TaskDispatcher
import app.media.listeners.ViewActionListener
import app.function.OneArgFunction
import com.syneza.zip_extractor.ui.activities.search.SearchActivity
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.AdsManagerX
import app.ui.binding.ActivitySearchBinding
import app.model.FileModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import org.koin.android.ext.android.get
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R
import app.media.util.setVisible
import app.files.showToast
import app.media.util.AppUtils.singletonListOf

internal class SearchEventHandler(
    private val activity: SearchActivity,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val callback = value as ActionCallback
                when (callback) {
                    is DeleteItems -> {
                        val items = callback.deleteItems as List<FileModel>
                        // The delete work is a SearchResultsHandler in mode 0, which launches
                        // CollectSelectedFilesJob over these items.
                        val handler = SearchResultsHandler(activity, items, 0)
                        // The callback is stored on the activity first and then read back as
                        // onGranted, so requestStoragePermission gets the same callback the
                        // activity holds.
                        activity.selectionCallback = handler
                        val files = items.map { it.file }
                        val viewModel = activity.get<SettingsViewModel>()
                        val onGranted = activity.selectionCallback
                        requestStoragePermission(
                            activity,
                            activity.storageLauncher,
                            viewModel,
                            files,
                            onGranted
                        )
                    }

                    is RenameItem -> {
                        val item = callback.item as FileModel
                        val newName = callback.newName
                        // TaskDispatcher mode 5 carries the item and the new name; it is wrapped
                        // in a lambda and handed over as onGranted rather than run here.
                        val dispatcher = TaskDispatcher(activity, item, newName, 5)
                        activity.selectionCallback = { dispatcher() }
                        val files = singletonListOf(item.file)
                        val viewModel = activity.get<SettingsViewModel>()
                        val onGranted = activity.selectionCallback
                        requestStoragePermission(
                            activity,
                            activity.storageLauncher,
                            viewModel,
                            files,
                            onGranted
                        )
                    }

                    is CompressItems -> {
                        val items = callback.compressItems as List<FileModel>
                        // The flag named duplicate is true only when getDuplicateItems returns
                        // nothing. Otherwise the returned entries are copied into an ArrayList for
                        // DuplicateFilesBottomSheet.
                        val empty = items.getDuplicateItems()
                        val duplicate = empty.isEmpty()

                        // The options are captured once, so the sheet's callback compresses with
                        // the options from this event; the !! throws there if they are null.
                        val compressOptions = callback.compressOptions
                        // Without duplicate names the compress sheet opens directly
                        if (duplicate) activity.compressFiles(items, callback.compressOptions!!) else DuplicateFilesBottomSheet(
                            activity,
                            items,
                            ArrayList<Any>(empty.toList()),
                            // The kept duplicates are compressed with the chosen options.
                            OneArgFunction { kept -> activity.compressFiles(kept as List<FileModel>, compressOptions!!) }
                        ).show()
                    }

                    is FileActionEvent -> {
                        // The event item must be a java.io.File; it is wrapped in a new FileModel
                        // that has only its file set.
                        val item = FileModel(file = callback.item as java.io.File)

                        val events = callback.data
                        try {
                            if (!item.file.exists()) {
                                activity.showToast(activity.getString(R.string.file_does_not_exist))
                            } else {
                                // Collection runs on Dispatchers.IO. A null data field leaves the
                                // coroutine at the elvis return, so no SearchResultsCollector is
                                // created.
                                activity.lifecycleScope.launch(Dispatchers.IO) {
                                    SearchResultsCollector(
                                        activity,
                                        item,
                                        events ?: return@launch
                                    )
                                }
                            }
                        } catch (_: Exception) {
                        }
                    }

                    is ShareItems -> activity.lifecycleScope.launch {
                        // searchResultsList runs on the lifecycle scope's main dispatcher and
                        // collects the share flow from the view model.
                        searchResultsList(
                            activity,
                            callback.shareItems as List<FileModel>
                        )
                    }
                }
            }

            1 -> {
                val selectedFiles = activity.selectedItems
                val fragmentManager = activity.supportFragmentManager
                // Opens the details dialog for the activity's current selection, with an empty
                // files list and the activity's fragment manager.
                FileDetailsDialog().apply { selectedItems = selectedFiles; files = ArrayList()
                    context = activity; this.fragmentManager = fragmentManager }.showDetailsDialog()
            }

            2 -> activity.handleBackPress()

            3 -> {
                val files = value as List<FileModel>
                // Timber.tag applies only to the next log call on this thread, so it must stay
                // directly before Timber.d.
                Timber.tag("SEARCH_ACT_TAG")
                Timber.d("search results: %d", files.size)
                // allFiles is cleared before the new results are added, so each result replaces
                // the previous search. The adapter then receives allFiles itself.
                activity.allFiles.clear()
                activity.allFiles.addAll(files)
                (activity.binding as ActivitySearchBinding).progressbar.setVisible(false)
                if (files.isNotEmpty()) {
                    activity.commonAdapter.submitList(activity.allFiles as List<Any>)
                    activity.lifecycleScope.launch(Dispatchers.IO) { SearchStarter(activity) }
                    // Follow-up steps are staggered: SearchActionLambda mode 9 runs after 100 ms
                    // only when there are results, and mode 11 runs after 200 ms in both cases.
                    runDelayed(100L, SearchActionLambda(activity, 9))
                    (activity.binding as ActivitySearchBinding).flAd.show()
                    val native = AdConfigManager.RECENT_NATIVE_AD
                    // If a native ad is already loaded for RECENT_NATIVE_AD it is shown at once;
                    // otherwise a load into the same container is started.
                    if (!AdsManagerX.isNativeAdLoaded(native)) AdsManagerX.loadNativeAd(
                        activity,
                        native,
                        (activity.binding as ActivitySearchBinding).flAd
                    ) else AdsManagerX.showNativeAd(native, (activity.binding as ActivitySearchBinding).flAd)
                } else {
                    (activity.binding as ActivitySearchBinding).flAd.hide()
                }
                runDelayed(200L, SearchActionLambda(activity, 11))
                ((activity.binding as ActivitySearchBinding).searchToolbar.ivSearcIcon as ImageView).isEnabled = true
            }

            4 -> {
                // SearchStartAction mode 2 passes this handler to installApk. A null Uri is
                // accepted here and caught inside installUriList.
                val uri = value as Uri?
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    installUriList(
                        uri,
                        activity
                    )
                }
            }

            5 -> activity.refreshSearchResults()

            else -> {
                ((activity.binding as ActivitySearchBinding).searchToolbar.searchView as SearchView).setVisible(true)
                ((activity.binding as ActivitySearchBinding).searchToolbar.ivSearcIcon as ImageView).setVisible(false)
                (activity.binding as ActivitySearchBinding).searchToolbar.tvStorage.setVisible(false)
                // Marks a search as pending after swapping the icon and storage label for the
                // search view, and before setupSearchView is called.
                activity.isSearchPending = true
                ((activity.binding as ActivitySearchBinding).searchToolbar.searchView as SearchView).setupSearchView(activity)
            }
        }
    }
}
