/*
 * Runs one action from a single one-argument function object, where the integer mode given at
 * construction picks the branch. Each branch casts the untyped primary, secondary and tertiary
 * slots, and the invoke argument, to the types it needs, so a caller must pair each mode with
 * matching slot contents or invoke fails with ClassCastException. The branches resume an in-app
 * update, open an extracted file, handle password entry and dismissal, and gate home navigation on
 * storage permission. Others share a selection, switch toolbars into search mode and capture a
 * typed password. Each handled mode returns Unit, and any other mode returns Unit with no side
 * effects.
 */
package app.callbacks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.text.InputType
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.archive.tasks.openOutputFileLauncherCoroutine
import kotlinx.coroutines.Dispatchers
import app.archive.CallbackAdapter
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.syneza.zip_extractor.ui.activities.compress_files.ReadCompressFilesActivity
import com.syneza.zip_extractor.ui.activities.documents.DocumentActivity
import com.syneza.zip_extractor.ui.activities.folderitem.FolderItemActivity
import com.syneza.zip_extractor.ui.activities.media.ImagesAndVideoActivity
import com.syneza.zip_extractor.ui.fragments.home.HomeFragment
import app.ui.binding.EnterPasswordBinding
import app.ui.binding.ActivityImageBinding as ImagesAndVideoBinding
import app.ui.binding.PlaylistItemBinding
import app.ui.binding.RecentItemBinding
import app.ui.binding.TabsPagerBinding
import app.media.events.ShareItems
import app.dialog.BindingBottomSheetFragment
import app.documents.ui.DocumentsFragment
import app.media.util.ViewUtils
import util.showCustomToast
import analytics.logEvent
import archive.ArchiveItem
import password.PasswordRunnable
import app.collectors.EmptyCoroutine
import inappupdate.InAppUpdateHelper as AppUpdateHolder
import timber.log.Timber
import app.files.AnalyticsEvent
import app.files.AppState
import app.files.getCurrentFragment
import app.files.hideKeyboard
import app.files.isFirstOpen
import app.files.runDelayed
import app.files.setupSearchView
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * UNCHECKED_CAST is suppressed because the branches cast the untyped slots to generic types such
 * as the result launcher, the function type and Ref.ObjectRef<String>.
 */
@Suppress("UNCHECKED_CAST")
class ActionCallback(val primary: Any?, val secondary: Any?, val tertiary: Any?,
                     val mode: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Fixes mode 8 and reorders the arguments so the callback lands in primary, the list in
     * secondary and the context in tertiary, matching the casts in the share branch.
     */
    constructor(list: List<*>, context: Context, callback: CallbackAdapter?) : this(callback, list, context, 8)

    override fun invoke(value: Any?): Any? = when (mode) {
        // Kinds 0-2, 12 and else (DataStore, Navigation and kotlinx.coroutines lambda copies) stand in
        // ActionCallback.lib.kt, out of the build.
        3 -> {
            val appUpdateInfo = value as AppUpdateInfo
            // Only an update already triggered by the app and still in progress is resumed; any
            // other availability state returns Unit with no call.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                Timber.d("Resuming update")
                try {
                    val updateType = primary as String
                    // Maps the configured type string: "immediate" or "force" gives IMMEDIATE,
                    // "normal" gives null so no flow starts, and any unlisted string such as
                    // "beta" falls back to FLEXIBLE.
                    val appUpdateType: Int? = when (updateType) {
                        "force", "immediate" -> AppUpdateType.IMMEDIATE
                        "flexible" -> AppUpdateType.FLEXIBLE
                        "normal" -> null
                        else -> AppUpdateType.FLEXIBLE
                    }
                    if (appUpdateType != null) {
                        val launcher = tertiary as ActivityResultLauncher<IntentSenderRequest>
                        // If the holder's appUpdateManager is null the safe call skips the flow
                        // silently; otherwise the flow is started through the launcher taken from
                        // tertiary.
                        AppUpdateHolder.appUpdateManager?.startUpdateFlowForResult(
                            appUpdateInfo,
                            launcher,
                            AppUpdateOptions.newBuilder(appUpdateType).setAllowAssetPackDeletion(true).build()
                        )
                    }
                } catch (error: IntentSender.SendIntentException) {
                    // After a failed intent send, the optional no-argument callback in secondary
                    // runs; a null secondary is tolerated by the safe call.
                    error.printStackTrace()
                    Timber.d("Error resuming update flow: ${error.message}")
                    (secondary as (() -> Unit)?)?.invoke()
                }
            }
            Unit
        }

        4 -> {
            val outputFile = value as File
            val activity = primary as ReadCompressFilesActivity
            // The file is opened on the IO dispatcher inside the activity's lifecycle scope, so
            // the work is tied to that activity's lifecycle.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                openOutputFileLauncherCoroutine(
                    secondary as BindingBottomSheetFragment<*>,
                    activity,
                    outputFile,
                    tertiary as ArchiveItem
                )
            }
            Unit
        }

        5 -> {
            val password = value as String
            val activity: Activity = primary as ReadCompressFilesActivity
            // runOnUiThread runs the PasswordRunnable at once when already on the main thread and
            // otherwise posts it to the main thread.
            activity.runOnUiThread(PasswordRunnable(
                activity,
                password,
                secondary as ArchiveItem,
                tertiary as EnterPasswordBinding,
                1
            ))
            Unit
        }

        6 -> {
            (primary as EnterPasswordBinding).passwordField.let { editText ->
                hideKeyboard(secondary as ReadCompressFilesActivity, editText)
                // The keyboard is hidden first, and the sheet from tertiary is dismissed only
                // after a 300 ms delay.
                runDelayed(300L) { (tertiary as BindingBottomSheetFragment<*>).dismiss() }
            }
            Unit
        }

        7 -> {
            with(primary as HomeFragment) {
                // The flag blocks repeated taps. It is reset on the denied path, and when home
                // resumes after a grant.
                if (!permissionRequested) {
                    // The flag is set before any check, so a second tap while the delayed start is
                    // pending is ignored.
                    permissionRequested = true
                    // The please-wait layer is shown only for premium users, but it is hidden on
                    // both the granted and the denied path.
                    if (AppState.isPremium) loadingLayer.show(getString(R.string.please_wait))
                    val context = appContext
                    // From API 30 the all-files-access check alone decides; below that, both read
                    // and write must be granted, so read without write gives false.
                    val granted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Environment.isExternalStorageManager()
                    } else {
                        val canRead = ContextCompat.checkSelfPermission(
                            context, "android.permission.READ_EXTERNAL_STORAGE"
                        ) == PackageManager.PERMISSION_GRANTED
                        val canWrite = ContextCompat.checkSelfPermission(
                            context, "android.permission.WRITE_EXTERNAL_STORAGE"
                        ) == PackageManager.PERMISSION_GRANTED
                        canRead && canWrite
                    }
                    if (granted) {
                        loadingLayer.hide()
                        // secondary is the activity class to open, and SINGLE_TOP reuses that
                        // activity when it is already on top; the start itself is deferred 90 ms
                        // through runDelayed.
                        Intent(appContext, secondary as Class<*>).apply {
                            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                            (tertiary as String?)?.let { putExtra("key", it) }
                            runDelayed(90L) { startActivity(this) }
                            // The analytics event is chosen from the tertiary key: a null key logs
                            // nothing, and an unlisted key such as "other" logs ACTION_HOME_APK.
                            if (tertiary != null) {
                                logEvent(appContext, when (tertiary as String?) {
                                        "image" -> {
                                            AnalyticsEvent.ACTION_HOME_IMAGE
                                        }

                                        "video" -> {
                                            AnalyticsEvent.ACTION_HOME_VIDEO
                                        }

                                        "audio" -> {
                                            AnalyticsEvent.ACTION_HOME_AUDIO
                                        }

                                        "documents" -> {
                                            AnalyticsEvent.ACTION_HOME_DOCUMENT
                                        }

                                        "download" -> {
                                            AnalyticsEvent.ACTION_HOME_DOWNLOAD
                                        }

                                        "search" -> {
                                            AnalyticsEvent.ACTION_HOME_SEARCH
                                        }

                                        "tutorial" -> {
                                            AnalyticsEvent.ACTION_HOME_HELP
                                        }

                                        "extract" -> {
                                            AnalyticsEvent.ACTION_HOME_EXTRACT
                                        }

                                        "recent" -> {
                                            AnalyticsEvent.ACTION_HOME_VIEW_ALL
                                        }

                                        "analyze" -> {
                                            AnalyticsEvent.ACTION_HOME_INTERNAL_STORAGE
                                        }

                                        "compress" -> {
                                            AnalyticsEvent.ACTION_HOME_ARCHIVES
                                        }

                                        else -> {
                                            AnalyticsEvent.ACTION_HOME_APK
                                        }
                                    })
                            }
                        }
                    } else {
                        // On denial the dialog is shown, then after 100 ms the loader is hidden
                        // and the flag cleared, so the user can tap again.
                        showPermissionDialog()
                        runDelayed(100L) {
                            loadingLayer.hide()
                            permissionRequested = false
                        }
                    }
                }
            }
            Unit
        }

        8 -> {
            val list = secondary as List<*>
            // An empty list does nothing, and more than 100 items shows the limit toast instead of
            // sharing; exactly 100 items still share.
            if (list.isNotEmpty()) {
                val context = tertiary as Context
                if (list.size > 100) context.showCustomToast(context.getString(R.string.share_file_limit))
                else {
                    val transfer = primary as ((Any?) -> Any?)?
                    val transfer1 = ShareItems(list.filterNotNull())
                    // Null entries are dropped before wrapping, and the callback in primary must
                    // be non-null here or the !! throws NullPointerException.
                    transfer!!.invoke(transfer1)
                    // The share is logged only when isFirstOpen reports false for this context.
                    if (!context.isFirstOpen()) logEvent(context, AnalyticsEvent.ACTION_SHARE_ITEM)
                }
            }
            Unit
        }

        9 -> {
            with(primary as RecentItemBinding) {
                // Only a tap on the view tagged "search" switches to search mode; in this mode any
                // other tap does nothing.
                if (nameText.tag == "search") {
                    (itemsText as SearchView).visibility = View.VISIBLE
                    folderItems.visibility = View.GONE
                    (folderImage as ImageView).visibility = View.GONE
                    nameText.visibility = View.GONE
                    val activity = secondary as ImagesAndVideoActivity
                    (activity.binding as ImagesAndVideoBinding).searchBar.searchButton.visibility = View.GONE
                    // The activity is marked as searching, and setSearchEnabled(false) is called
                    // after the search view is set up with the context from tertiary.
                    activity.isSearching = true
                    (itemsText as SearchView).setupSearchView(tertiary as Context)
                    activity.setSearchEnabled(false)
                }
            }
            Unit
        }

        10 -> {
            with(primary as PlaylistItemBinding) {
                val activity = secondary as DocumentActivity
                // Unlike mode 9, an untagged tap here toggles select-all on the current pager
                // page, but only when that page is a DocumentsFragment.
                if ((image as ImageView).tag == "search") {
                    (searchView as SearchView).visibility = View.VISIBLE
                    detailText.visibility = View.GONE
                    arrowImage.visibility = View.GONE; image.visibility = View.GONE
                    activity.isSearchMode = true
                    (searchView as SearchView).apply { inputType = InputType.TYPE_CLASS_TEXT }.setupSearchView(tertiary as Context)
                    activity.setTabsEnabled(false)
                } else {
                    val fragment = (activity.binding as TabsPagerBinding).viewPager.getCurrentFragment()
                    if (fragment is DocumentsFragment) fragment.toggleSelectAll()
                }
            }
            Unit
        }

        11 -> {
            val binding = primary as EnterPasswordBinding
            val activity = secondary as FolderItemActivity
            // An empty field shows a toast and leaves the Ref in tertiary untouched; otherwise the
            // text is stored into that Ref before the coroutine is launched.
            if (binding.passwordField.text.toString().isEmpty()) {
                activity.showCustomToast(activity.getString(R.string.please_enter_password))
            } else {
                (tertiary as Ref.ObjectRef<String>).element = binding.passwordField.text.toString()
                // The coroutine runs in the activity's lifecycle scope and is launched only after
                // the password has been written to the Ref.
                activity.lifecycleScope.launch { EmptyCoroutine(2, null).invokeSuspend(Unit) }
            }
            Unit
        }

        else -> Unit
    }
}

// Kinds 9 and 10 read the toolbars under these names: the search icon carries the "search" tag, the SearchView opens over the title.
private val RecentItemBinding.nameText get() = folderImage
private val RecentItemBinding.itemsText get() = hyphenText
private val RecentItemBinding.searchButton get() = folderImage
/**
 * searchBar is the activity binding's toolbar, and mode 9 hides the search button inside it while
 * searching.
 */
private val ImagesAndVideoBinding.searchBar get() = toolbar
/**
 * searchView resolves to the animation view, which mode 10 casts to SearchView before showing it.
 */
private val PlaylistItemBinding.searchView get() = animation
