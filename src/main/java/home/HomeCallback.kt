/*
 * Routes home-screen callbacks to fragment updates, with one class serving many roles chosen by
 * the integer mode fixed at construction. Because it is also a one-argument function, invoke casts
 * its argument according to mode. Depending on mode, it updates progress text, folder size labels
 * or the recent-files list, launches coroutines for file work, or forwards a tapped View to
 * onClick. onClick handles permission and ad dialog buttons. updateProgress and updateSizeText
 * branch on the same mode to pick which binding views receive the text. Every branch reads and
 * writes fragment state through with(fragment).
 */
package home

import analytics.AnalyticsHelper
import analytics.AnalyticsLogger
import android.content.Intent
import android.net.Uri
import android.os.StrictMode
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.dialog.DuplicateFilesBottomSheet
import app.files.AnalyticsEvent
import app.files.AppState
import app.files.formatFileSize
import app.files.runDelayed
import app.folder.ProgressInfo
import app.media.events.ActionCallback
import app.media.events.CompressItems
import app.media.events.DeleteItems
import app.media.events.FileActionEvent
import app.media.events.RenameItem
import app.media.events.ShareItems
import app.function.OneArgFunction
import app.media.util.AppUtils
import app.media.util.setVisible
import app.media.util.showCompressOptions
import com.syneza.zip_extractor.ui.fragments.home.HomeFragment
import com.hm.admanagerx.isAppOpenAdShow
import exceptions.TaggedException
import home2.collectSizeRoutine
import home2.compressFilesRoutine
import home2.extractFilesRoutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda
import math.percentOf
import java.io.File
import tracking.PermissionActions
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/**
 * Extends Lambda with arity 1 and implements (Any?) -> Unit, so an instance can be passed wherever
 * a one-argument function is expected. The mode never changes, so each instance keeps one role for
 * its lifetime.
 */
class HomeCallback(val fragment: HomeFragment, val mode: Int) :
    Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * Handles taps for modes 11, 13, 14 and 15. Any other mode falls to the settings branch, which
     * invoke reaches with mode 16.
     */
    fun onClick(view: View) {
        with(fragment) {
            when (mode) {
                15 -> {
                    bannerAd?.dismiss()
                    adPending = false
                    bannerAd = null
                    // Both ad fields are reset before onPermissionDenied runs, the same reset the
                    // settings branch performs after launching.
                    onPermissionDenied()
                }

                14 -> {
                    PermissionActions.send(getHomeActivity(), AnalyticsEvent.ACTION_CROSS_PERMISSION)
                    // The !! throws if permissionDialog is already null, so this branch expects
                    // the dialog to be showing. It is nulled after dismissal.
                    permissionDialog!!.dismiss()
                    permissionDialog = null
                    onPermissionDenied()
                }

                13 -> {
                    val activity = getHomeActivity()
                    // Settings are opened and analytics sent before the dialog is dismissed.
                    // Unlike the cross button, this branch does not call onPermissionDenied.
                    openAllFilesAccessSettings()
                    AnalyticsLogger.log("HOME_TEST_TAG")
                    AnalyticsHelper.send()
                    PermissionActions.send(activity, AnalyticsEvent.ACTION_ALLOW_PERMISSION)
                    permissionDialog!!.dismiss()
                    permissionDialog = null
                }

                11 -> {
                    getHomeActivity().toggleFabMenu(false)
                    // Hides the View that invoke passed in for mode 11, which is the tapped view
                    // itself.
                    view.setVisible(false)
                }

                else -> {
                    bannerAd?.dismiss()
                    val context = getHomeActivity()
                    val appSettingsLauncher = allFilesAccessLauncher
                    isAppOpenAdShow(context, false)
                    val settingsIntent = Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        // The package: URI points the app details screen at this app's own package
                        // name.
                        data = Uri.fromParts("package", context.packageName, null)
                    }
                    appSettingsLauncher.launch(settingsIntent)
                    adPending = false
                    bannerAd = null
                }
            }
        }
    }

    /**
     * Dispatches on mode, and each branch casts value to the type it expects, so a value of the
     * wrong type for the instance's mode throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        with(fragment) {
            when (mode) {
                12 -> {
                    val uri = value as Uri
                    lifecycleScope.launch(Dispatchers.IO) {
                        // installUri runs on the IO dispatcher inside the fragment's
                        // lifecycleScope, so it is cancelled together with that scope.
                        installUri(uri, fragment)
                    }
                }
                0 -> {
                    updateProgress(value as ProgressInfo)
                }
                1 -> {
                    val list = value as List<*>
                    // An empty list shows the empty-state views first, and this runs even when the
                    // branch below is skipped.
                    if (list.isEmpty()) {
                        binding.searchBar.visibility = View.VISIBLE
                        binding.ivIcon.visibility = View.VISIBLE
                        binding.title.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.GONE
                    }
                    // != compares list contents, so an equal list leaves recentFiles and the
                    // adapter untouched, as does any list while AppState.isPremium is true.
                    // Example: an incoming list of three entries equal to recentFiles skips
                    // straight to runDelayed.
                    if (list != recentFiles && !AppState.isPremium) {
                        val listLength = list.size
                        recentListAdapter.notifyDataSetChanged()
                        // safeList is the fragment's own recentFiles, so clear and addAll replace
                        // its contents in place.
                        val safeList = recentFiles
                        safeList.clear()
                        @Suppress("UNCHECKED_CAST")
                        safeList.addAll(list as Collection<Nothing>)
                        if (safeList.isNotEmpty()) {
                            binding.searchBar.visibility = View.VISIBLE
                            binding.ivIcon.visibility = View.GONE
                            binding.title.visibility = View.GONE
                            binding.recyclerView.visibility = View.VISIBLE
                            recentListAdapter.submitList(safeList)
                            lifecycleScope.launch(Dispatchers.IO) {
                                // refreshCoroutine only runs when at least one recent file was
                                // loaded.
                                refreshCoroutine(fragment)
                            }
                        } else {
                            binding.searchBar.visibility = View.VISIBLE
                            binding.ivIcon.visibility = View.VISIBLE
                            binding.title.visibility = View.VISIBLE
                            binding.recyclerView.visibility = View.GONE
                        }
                        Log.d("recentFilesList", "count $listLength")
                    }
                    // onDataLoaded runs after the delay for every list, whether or not recentFiles
                    // changed.
                    runDelayed(300) {
                        onDataLoaded()
                    }
                }
                8 -> {
                    // Modes 2 to 9 all route to updateSizeText, which picks the menu item by the
                    // same mode.
                    updateSizeText(value as Long?)
                }
                7 -> {
                    updateSizeText(value as Long?)
                }
                6 -> {
                    updateSizeText(value as Long?)
                }
                5 -> {
                    updateSizeText(value as Long?)
                }
                4 -> {
                    updateSizeText(value as Long?)
                }
                3 -> {
                    updateSizeText(value as Long?)
                }
                2 -> {
                    updateSizeText(value as Long?)
                }
                9 -> {
                    updateSizeText(value as Long?)
                }
                10 -> {
                    // Mode 10 reaches the else branch of updateProgress, which only sets textView.
                    updateProgress(value as ProgressInfo)
                }
                // Click modes receive the tapped View, and mode 16 lands in onClick's settings
                // branch.
                11 -> onClick(value as View)
                13 -> onClick(value as View)
                14 -> onClick(value as View)
                15 -> onClick(value as View)
                16 -> onClick(value as View)
                else -> {
                    // Any mode not listed above treats value as an ActionCallback and handles
                    // whichever subtype it is.
                    val event = value as ActionCallback
                    if (event is DeleteItems) {
                        // Only this launch is stored in scanJob; the jobs from the other branches
                        // are not kept.
                        scanJob = lifecycleScope.launch {
                            extractFilesRoutine(fragment, event.deleteItems)
                        }
                    } else if (event is RenameItem) {
                        // The cast throws if the item is not a File.
                        val file = event.item as File
                        lifecycleScope.launch {
                            compressFilesRoutine(fragment, file, event.newName)
                        }
                    } else if (event is CompressItems) {
                        val compressItems = event.compressItems
                        // Groups items by display name and keeps every member of each group with
                        // more than one entry. Example: a.zip, a.zip and b.txt give duplicates
                        // [a.zip, a.zip], so the bottom sheet is shown instead of the compress
                        // options.
                        val duplicates = compressItems.groupBy { DuplicateFilesBottomSheet.getDisplayName(it) }
                            .filter { it.value.size > 1 }.values.flatten()
                        if (duplicates.isEmpty()) {
                            showCompressOptions(compressItems, event.compressOptions)
                        } else {
                            // If the fragment has no activity, no dialog is built and nothing is
                            // shown. The sheet's callback passes the picked items to
                            // showCompressOptions with the event's original options.
                            val dialog = activity?.let {
                                DuplicateFilesBottomSheet(
                                    it, compressItems, ArrayList(duplicates),
                                    OneArgFunction { picked ->
                                        @Suppress("UNCHECKED_CAST")
                                        showCompressOptions(picked as List<Any>, event.compressOptions)
                                    }
                                )
                            }
                            dialog?.show()
                        }
                    } else if (event is FileActionEvent) {
                        val file = event.item as File
                        val data = event.data
                        try {
                            // A missing file only shows a toast. Exceptions thrown inside this
                            // try, from the check or the launch, are caught and dropped.
                            if (!file.exists()) {
                                AppUtils.showCustomToast(
                                    getAppContext(),
                                    getString(R.string.file_does_not_exist)
                                )
                            } else {
                                lifecycleScope.launch(Dispatchers.IO) {
                                    // A null data makes the coroutine return without calling
                                    // collectSizeRoutine.
                                    collectSizeRoutine(fragment, file, data ?: return@launch)
                                }
                            }
                        } catch (_: Exception) {
                        }

                    } else if (event is ShareItems) {
                        // Shares from the fragment's apkFiles, not from items carried by the
                        // event.
                        val files = apkFiles
                        try {
                            // The limit counts the whole apkFiles list before it is filtered by
                            // checked. More than 100 entries throws TaggedException with code 4,
                            // which the catch below prints, so nothing is shared.
                            if(files.size>100){
                               throw TaggedException("Limit for sharing files is 100", 4)
                            }
                            val shareIntent = Intent()
                            shareIntent.action = Intent.ACTION_SEND_MULTIPLE
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Media")
                            val uris: ArrayList<Uri?> = ArrayList()
                            // Only entries whose checked flag is set get a URI.
                            val selectedFiles = files.filter { it.checked }
                            selectedFiles.map { file ->
                                // Turns off StrictMode's penalty for exposing file URIs
                                val m = StrictMode::class.java.getMethod("disableDeathOnFileUriExposure")
                                m.invoke(null)
                                // Each URI comes from the FileProvider registered under the
                                // application package name plus .provider. getUriForFile throws if
                                // the file is outside that provider's configured paths, which ends
                                // in the catch.
                                val uri = FileProvider.getUriForFile(
                                    getAppContext(), getAppContext().applicationContext.getPackageName() + ".provider",
                                    file.file
                                )
                                uris.add(uri)
                            }
                            shareIntent.type = "*/*"
                            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                            // activityLauncher is null-checked, so when it is null the share is
                            // silently skipped.
                            getHomeActivity().activityLauncher?.launch(shareIntent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

    }

    /**
     * Mode 0 fills the loading bar, the size text and the percent label. Any other mode, reached
     * here by mode 10, only writes the processed / total text into textView.
     */
    fun updateProgress(info: ProgressInfo) {
        with(fragment) {
            when (mode) {
                0 -> {
                    // The same percentOf value feeds both the bar and the percent label, so the
                    // two stay in step.
                    binding.loadingBar.progress = info.percent.percentOf()
                    binding.search.text =
                        "${info.processedSize.formatFileSize()} / ${info.totalSize.formatFileSize()}"
                    binding.text.text = "${info.percent.percentOf()}%"
                }
                else -> {
                    binding.textView.text =
                        "${info.processedSize.formatFileSize()} / ${info.totalSize.formatFileSize()}"
                }
            }
        }
    }

    /**
     * Maps each mode to one menu item's size label, and mode 9 or any unlisted mode falls to
     * menuItem4. The !! throws NullPointerException for a null size, even though invoke passes
     * value as Long?.
     */
    fun updateSizeText(value: Long?) {
        with(fragment) {
            when (mode) {
                8 -> { binding.menuItem1.tvFolderItem.text = value!!.formatFileSize() }
                7 -> { binding.menuItem5.tvFolderItem.text = value!!.formatFileSize() }
                6 -> { binding.menuItem7.tvFolderItem.text = value!!.formatFileSize() }
                5 -> { binding.menuItem2.tvFolderItem.text = value!!.formatFileSize() }
                4 -> { binding.menuItem8.tvFolderItem.text = value!!.formatFileSize() }
                3 -> { binding.menuItem6.tvFolderItem.text = value!!.formatFileSize() }
                2 -> { binding.menuItem3.tvFolderItem.text = value!!.formatFileSize() }
                else -> { binding.menuItem4.tvFolderItem.text = value!!.formatFileSize() }
            }
        }
    }
}
