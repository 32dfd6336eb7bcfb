package app.storage

import android.app.Activity
import android.content.Intent
import app.dispatch.LambdaDispatcher
import app.files.FileUtilsKt
import app.files.PreviewCache
import app.model.FileModel
import app.outcome.ActivityOutcome
import app.outcome.OutcomeCallback
import app.storage.callback.ResultCallback
import app.ui.binding.ActivityAnalyzeTabBinding
import app.analytics.AnalyticsHelper
import app.analytics.AnalyticsLogger
import app.reflect.ActivityScopes
import app.text.StringChecks
import app.util2.AppUtils
import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * kind selects the onActivityResult handling: 1 navigates back, and any other value processes a
 * granted document tree.
 */
class StorageCallbacks(val activity: InternalStorageActivity, val kind : Int) : ResultCallback, OutcomeCallback {
    override fun onResult(position: Int, item: Any?) {
        val item = item as FileModel
        InternalStorageActivity.defaultCode
        run {
            // Navigating into the clicked item is skipped while the preview cache is enabled, when
            // there is no adapter, or while any item is checked.
            if (PreviewCache.isCacheEnabled) return@run
            val adapter = activity.contentAdapter ?: return@run
            val anyChecked = adapter.currentList.any { it.checked }
            if (anyChecked) return@run

            val clickedPath = item.file.path
            val previousPath = activity.currentPath
            val cache = activity.cache

            // An empty current path is recorded as "root" in both the span-count cache and the
            // back stack, so both use the same key for the top level.
            if (previousPath.isNotEmpty()) {
                cache[previousPath] = activity.getSpanCount()
                AnalyticsLogger.instance.log("RECYCLER_TEST_TAG")
                AnalyticsHelper.track()
            } else {
                cache["root"] = activity.getSpanCount()
                AnalyticsLogger.instance.log("RECYCLER_TEST_TAG")
                AnalyticsHelper.track()
            }

            val pathStack = activity.pathStack
            if (previousPath.isNotEmpty()) {
                pathStack.push(previousPath)
            } else {
                pathStack.push("root")
            }

            activity.currentPath = clickedPath
            AnalyticsLogger.instance.log("RECYCLER_TEST_TAG")
            AnalyticsHelper.track()
            (activity.getBinding() as ActivityAnalyzeTabBinding).commonRecyclerView.h0(0)
        }
        // Positions -2 to -5 are sentinels. -3, -4 and -5 start processing of the item's videos,
        // images or audio on the IO dispatcher. -2 marks a copy of the item as checked and passes
        // it through the install-permission check. Any other position goes to selection handling,
        // whose exceptions are only printed.
        if (position != -2 && position != -3 && position != -4 && position != -5) {
            try {
                AppUtils.onFileSelectionChanged(
                    activity,
                    position,
                    item,
                    activity
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (position == -3) {
            ActivityScopes.scopeOf(activity).launch(Dispatchers.IO, block = ProcessVideosJob(activity, item, null))
        } else if (position == -4) {
            ActivityScopes.scopeOf(activity).launch(Dispatchers.IO, block = ProcessImagesJob(activity, item, null))
        } else if (position == -5) {
            ActivityScopes.scopeOf(activity).launch(Dispatchers.IO, block = ProcessAudioJob(activity, item, null))
        } else {
            val updatedFile = item.copy(checked = true)
            FileUtilsKt.checkInstallPermission(
                activity,
                LambdaDispatcher(activity, 3, updatedFile)
            )
        }
    }
    override fun onActivityResult(result: Any?) {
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
                // Finishing is the outcome for a non-OK result, a null intent, or a
                // SecurityException while taking the permission.
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.data
                    if (intent != null) {
                        val treeUri = intent.data
                        try {
                            // treeUri!! throws NullPointerException when the intent has no data,
                            // and that exception is not caught by the SecurityException handler.
                            activity.contentResolver.takePersistableUriPermission(
                                treeUri!!,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            )
                            val path = treeUri.toString()
                            // A tree URI whose text contains "primary" is not saved as the SD card
                            // URI.
                            if (!StringChecks.containsText(path, "primary", false)) {
                                activity.getItemAdapter().saveSdCardUri(treeUri.toString())
                                FileUtilsKt.runDelayed(1500L, ActivityAction(activity, 0))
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
}
