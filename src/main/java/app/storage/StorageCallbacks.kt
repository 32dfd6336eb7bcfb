/*
 * Serves InternalStorageActivity as one object behind three callback interfaces: item clicks
 * arrive through onResult, activity results through onActivityResult and file action events
 * through invoke. Only onActivityResult looks at kind; the other two entry points ignore it. A
 * click first updates the activity's folder navigation state and then acts on the position code.
 * Most file work is launched on the activity's lifecycleScope, so it is cancelled when the
 * activity is destroyed.
 */
package app.storage

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.files.AppState
import app.files.checkInstallPermission
import app.files.installApk
import app.files.openApkInstaller
import app.files.runDelayed
import app.model.FileModel
import app.media.events.CompressItems
import app.media.events.DeleteItems
import app.media.events.FileActionEvent
import app.media.events.RenameItem
import app.media.events.ShareItems
import app.storage.tasks.collectDataCoroutine
import app.storage.tasks.collectPathsCoroutine
import app.storage.tasks.processFileCoroutine
import androidx.activity.result.ActivityResult as ActivityOutcome
import androidx.activity.result.ActivityResultCallback as OutcomeCallback
import app.storage.callback.ResultCallback
import app.ui.binding.ActivityAnalyzeTabBinding
import timber.log.Timber
import app.util2.AppUtils
import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class StorageCallbacks(val activity: InternalStorageActivity, val kind : Int) : ResultCallback, OutcomeCallback<ActivityOutcome>, (Any?) -> Unit {
    /**
     * item must be a FileModel. The block below navigates into the clicked item only when ads are
     * disabled, the adapter exists and no item is checked; otherwise it returns early and goes
     * straight to the position handling.
     */
    override fun onResult(position: Int, item: Any?) {
        val item = item as FileModel
        InternalStorageActivity.defaultCode
        run {
            if (AppState.isAdsEnabled) return@run
            val adapter = activity.contentAdapter ?: return@run
            val anyChecked = adapter.currentList.any { it.checked }
            if (anyChecked) return@run

            val clickedPath = item.file.path
            val previousPath = activity.currentPath
            val cache = activity.cache

            // The span count of the folder being left is cached under its path, with "root" used
            // as the key for the empty top-level path.
            if (previousPath.isNotEmpty()) {
                cache[previousPath] = activity.getSpanCount()
                Timber.tag("RECYCLER_TEST_TAG").d(clickedPath)
            } else {
                cache["root"] = activity.getSpanCount()
                Timber.tag("RECYCLER_TEST_TAG").d(clickedPath)
            }

            // The previous path is pushed before currentPath changes, so the stack keeps visit
            // order, and the top level is recorded as "root" to match the cache key.
            val pathStack = activity.pathStack
            if (previousPath.isNotEmpty()) {
                pathStack.push(previousPath)
            } else {
                pathStack.push("root")
            }

            activity.currentPath = clickedPath
            Timber.tag("RECYCLER_TEST_TAG").d(clickedPath)
            (activity.getBinding() as ActivityAnalyzeTabBinding).recyclerView.scrollToPosition(0)
        }
        // Position doubles as a command code. -3, -4 and -5 start the video, image and audio jobs,
        // -2 installs an APK, and any other value, such as 0 or 7, goes to the bottom bar handler.
        if (position != -2 && position != -3 && position != -4 && position != -5) {
            try {
                AppUtils.handleBottomBarCallbacksSelection(
                    activity,
                    position,
                    item,
                    activity
                )
            } catch (e: Exception) {
                // A failing bottom bar action is only printed, so one bad click does not end the
                // callback with an exception.
                e.printStackTrace()
            }
        } else if (position == -3) {
            activity.lifecycleScope.launch(Dispatchers.IO) { processVideosJob(activity, item) }
        } else if (position == -4) {
            activity.lifecycleScope.launch(Dispatchers.IO) { processImagesJob(activity, item) }
        } else if (position == -5) {
            activity.lifecycleScope.launch(Dispatchers.IO) { processAudioJob(activity, item) }
        } else {
            // Position -2 works on a copy of the item with checked set, and installing waits until
            // the permission check calls back.
            val updatedFile = item.copy(checked = true)
            checkInstallPermission(
                activity
            ) { installApk(activity, updatedFile) { uri -> openApkInstaller(uri, activity) } }
        }
    }
    override fun onActivityResult(result: ActivityOutcome) {
        // Kind 1 only navigates back, and every other kind treats the result as a folder access
        // grant.
        when(kind)
        {
            1-> {
                val result = result as ActivityOutcome
                val unused = InternalStorageActivity.defaultCode
                activity.navigateBack()
            }

            else-> {
                val result = result as ActivityOutcome
                InternalStorageActivity.defaultCode
                // A cancelled result, a missing data URI or a SecurityException all end in finish;
                // only a granted URI keeps the activity open.
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.data
                    if (intent?.data != null) {
                        val treeUri = intent.data
                        try {
                            // A persistable grant for both read and write keeps access to the tree
                            // after a restart, and the !! holds because of the null check above.
                            activity.contentResolver.takePersistableUriPermission(
                                treeUri!!,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            )
                            val path = treeUri.toString()
                            // The match is case-sensitive. A tree URI containing "primary" keeps
                            // its grant but is not saved as the SD card URI and triggers no
                            // refetch.
                            if (!path.contains("primary", false)) {
                                activity.itemAdapter.saveSdCardUri(treeUri.toString())
                                // The file list is fetched again 1500 ms after the URI has been
                                // saved.
                                runDelayed(1500L) { activity.fetchFiles() }
                            }
                            return
                        } catch (e: SecurityException) {
                            activity.finish()
                            return
                        }
                    }
                }
                activity.finish()
            }
        }
    }

    /** Kind 6: the selection bar's action on the selected files (delete, rename, share, compress, extract). */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (value) {
            // The flows run on IO themselves; their results update the views, so they are collected on Main.
            is DeleteItems -> activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.collectPathsCoroutine(value.deleteItems as List<FileModel>)
            }
            is RenameItem -> activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.processFileCoroutine(value, value.newName)
            }
            is ShareItems -> activity.lifecycleScope.launch {
                // This runs on lifecycleScope's default dispatcher, and the empty collect only
                // drives the flow to completion while dropping its values.
                activity.storageViewModel.value.shareFiles(activity, (value.shareItems as List<FileModel>).map { it.file })
                    .collect { }
            }
            is FileActionEvent -> activity.lifecycleScope.launch(Dispatchers.IO) {
                // A null data field ends the coroutine before any work, and item must be a File.
                activity.collectDataCoroutine(FileModel(file = value.item as File), value.data ?: return@launch)
            }
            is CompressItems -> AppUtils.showCompressSheet(activity, value.compressItems as List<FileModel>,
                value.compressOptions ?: return)
        }
    }
}
