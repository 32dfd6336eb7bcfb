/*
 * Routes each emitted ActionResult to UI work on one screen, chosen by the kind fixed at
 * construction. Kind 1 casts target to ReadCompressFilesActivity, 2 to MediaFragment, 3 to
 * MediaPickerFragment, 4 to InternalStorageActivity, and any other nonzero kind to HomeFragment.
 * The kind must match the target's real type, or the cast throws ClassCastException.
 * DeleteLoading, SuccessResult and ErrorResult each lead to different tasks or routines, and any
 * other ActionResult is ignored.
 */
package app.callbacks

import androidx.lifecycle.lifecycleScope
import app.media.MediaPickerFragment
import app.media.MediaFragment
import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity
import com.syneza.zip_extractor.ui.activities.compress_files.ReadCompressFilesActivity
import com.syneza.zip_extractor.ui.fragments.home.HomeFragment
import app.media.events.ActionResult
import app.media.events.DeleteLoading
import app.media.events.ErrorResult
import app.media.events.SuccessResult
import app.storage.tasks.delayedDialogCoroutine
import app.storage.tasks.OpenFolderTask
import app.storage.tasks.ShowDialogTask
import app.archive.tasks.ClearFilesTask
import app.archive.tasks.ErrorTask
import app.archive.tasks.SuccessTask
import app.media.util.AppUtils
import home2.loadStorageRoutine
import home2.refreshStorageRoutine
import home2.showErrorRoutine
import home2.showResultRoutine
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class ActionCollector(
    private val target: Any,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any kind other than 0 casts the value to ActionResult, so other values throw
        // ClassCastException.
        // Kind 0 (DataStore's internal store-state unwrapping) stands in ActionCollector.lib.kt, out of the build.
        if (kind != 0) dispatch(value as ActionResult)
    }

    /**
     * The target cast sits inside each branch, so a wrong kind and target pair only fails when the
     * first value arrives, not when the collector is built.
     */
    private suspend fun dispatch(action: ActionResult) {
        when (kind) {
            1 -> {
                val activity = target as ReadCompressFilesActivity
                when (action) {
                    is DeleteLoading -> withContext(Dispatchers.Main) {
                        // The activity branches switch to Dispatchers.Main before running tasks,
                        // because collection may happen on another dispatcher.
                        ClearFilesTask(activity).run()
                    }
                    is SuccessResult -> withContext(Dispatchers.Main) {
                        SuccessTask(activity).run()
                    }
                    is ErrorResult -> withContext(Dispatchers.Main) {
                        // Only the error task receives the action, so it can use the failure's
                        // details.
                        ErrorTask(activity, action).run()
                    }
                    else -> Unit
                }
            }

            2 -> {
                val fragment = target as MediaFragment
                when (action) {
                    is DeleteLoading,
                    is SuccessResult -> {
                        // DeleteLoading and success are handled alike here: hide the loading
                        // indicator and drop the selection. There is no withContext, so these
                        // calls run on whatever dispatcher collects the flow.
                        fragment.hostActivity.setLoadingVisible(false)
                        fragment.deselectAll()
                    }
                    is ErrorResult -> {
                        fragment.hostActivity.setLoadingVisible(false)
                        fragment.deselectAll()
                        // Only the error path shows a toast, and it uses action.message as its
                        // text.
                        AppUtils.showToast(fragment.requireContext(), action.message)
                    }
                    else -> Unit
                }
            }

            3 -> {
                val fragment = target as MediaPickerFragment
                when (action) {
                    is DeleteLoading,
                    is SuccessResult -> {
                        fragment.hostActivity.setLoadingVisible(false)
                        // Same pattern as the MediaFragment branch, but selection is reset through
                        // clearSelection.
                        fragment.clearSelection()
                    }
                    is ErrorResult -> {
                        fragment.hostActivity.setLoadingVisible(false)
                        fragment.clearSelection()
                        AppUtils.showToast(fragment.requireContext(), action.message)
                    }
                    else -> Unit
                }
            }

            4 -> {
                val activity = target as InternalStorageActivity
                when (action) {
                    is DeleteLoading -> withContext(Dispatchers.Main) {
                        ShowDialogTask(activity, null).invokeSuspend(Unit)
                    }
                    is SuccessResult -> withContext(Dispatchers.Main) {
                        // Success runs the activity's delayed dialog routine on the main thread.
                        activity.delayedDialogCoroutine()
                    }
                    is ErrorResult -> withContext(Dispatchers.Main) {
                        // The error action is passed on to OpenFolderTask along with the activity.
                        OpenFolderTask(activity, action, null).invokeSuspend(Unit)
                    }
                    else -> Unit
                }
            }

            else -> {
                val fragment = target as HomeFragment
                when (action) {
                    is DeleteLoading -> withContext(Dispatchers.Main) {
                        // The overlay shows the please_wait string while the loading event is in
                        // progress.
                        fragment.loadingLayer.show(fragment.getString(R.string.please_wait))
                    }
                    is SuccessResult -> {
                        // Both storage routines are launched as separate IO coroutines in the
                        // fragment's lifecycleScope. They run concurrently, are cancelled with
                        // that lifecycle, and are not awaited, so showResultRoutine may run before
                        // they finish.
                        fragment.lifecycleScope.launch(Dispatchers.IO) {
                            loadStorageRoutine(fragment)
                        }
                        fragment.lifecycleScope.launch(Dispatchers.IO) {
                            refreshStorageRoutine(fragment)
                        }
                        withContext(Dispatchers.Main) {
                            showResultRoutine(fragment)
                        }
                    }
                    is ErrorResult -> withContext(Dispatchers.Main) {
                        // The error routine gets the action so it can present the failure.
                        showErrorRoutine(fragment, action)
                    }
                    else -> Unit
                }
            }
        }
    }
}
