/*
 * Receives flow emissions for the compressed-files screen and applies them to the activity on the
 * main thread. The kind value selects the handling: 0, 1 and 2 expect lists of FileModel (0 from
 * the category emitter, 1 from the audio query), and any higher kind expects an ActionResult. List
 * kinds first record the list in pendingPaths and clear firstLoad. They then reload allFiles, show
 * the empty view or hand the list to refreshList. Result kinds map loading, success and error onto
 * activity dialogs and transitions.
 */
package app.compress.tasks

import android.util.Log
import android.view.View
import app.files.AppState
import app.model.FileModel
import app.files.hide
import app.files.show
import app.media.events.ActionResult
import app.media.events.DeleteLoading
import app.media.events.ErrorResult
import app.media.events.SuccessResult
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class StateCollector(private val activity: AudioCompressAndAPKFilesActivity, private val kind: Int) : FlowCollector<Any?> {

    /**
     * These casts are unchecked: a list kind given anything but a List, or a result kind given a
     * non-ActionResult, throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        if (kind == 0 || kind == 1 || kind == 2)
            handleList(value as List<Any?>)
        else handleState(value as ActionResult)
    }

    private suspend fun handleList(list: List<Any?>) {
        if (kind == 0) {
            activity.pendingPaths = list
            activity.firstLoad = false

            // The reload path runs only when data arrived, search is hidden and
            // AppState.isAdsEnabled is false. Otherwise only an empty list has a visible effect.
            if (list.isNotEmpty() && !activity.searchVisible && !AppState.isAdsEnabled) {
                withContext(Dispatchers.Main) {
                    // The same files in the same order count as unchanged.
                    if ((list as List<FileModel>).map { it.file } != activity.allFiles.map { it.file }) {
                        // For example, incoming [a, b] against allFiles [b, a] compares unequal by
                        // order, so allFiles is replaced and pendingCount is reset to 0, the value
                        // the all-files sort option uses.
                        activity.allFiles.clear()
                        activity.allFiles.addAll(list as List<FileModel>)

                        activity.pendingCount = 0

                        activity.refreshCompressedFiles()
                        activity.fetchNewFiles()

                        activity.binding.flAd.show()
                    } else {
                        activity.setProgressVisible(false)

                        // An unchanged list leaves the adapter alone and only reveals the empty
                        // layout if nothing is shown.
                        if (activity.commonAdapter.currentList.isEmpty()) {
                            activity.binding.emptyView.root.visibility = View.VISIBLE
                        }
                    }
                    // For kind 0, search is re-enabled only on this branch; the branch below
                    // leaves it unchanged.
                    activity.setSearchEnabled(true)
                }
            } else {
                withContext(Dispatchers.Main) {
                    activity.setProgressVisible(false)

                    // A non-empty list that failed the guard above changes nothing but the
                    // progress indicator.
                    if (list.isEmpty()) {
                        activity.allFiles.clear()
                        activity.commonAdapter.submitList(emptyList())
                        activity.commonAdapter.notifyDataSetChanged()
                        activity.binding.emptyView.root.visibility = View.VISIBLE
                        activity.binding.flAd.hide()
                    }
                }
            }
        } else if (kind == 1) {
            activity.pendingPaths = list
            activity.firstLoad = false

            // Unlike kind 0, kind 1 hides progress and re-enables search whatever the list holds.
            withContext(Dispatchers.Main) {
                activity.setProgressVisible(false)

                if (list.isNotEmpty() && !activity.searchVisible && !AppState.isAdsEnabled) {
                    // An unchanged list (the same files in the same order) does nothing further
                    // here.
                    if ((list as List<FileModel>).map { it.file } != activity.allFiles.map { it.file }) {
                        activity.allFiles.clear()
                        activity.allFiles.addAll(list as List<FileModel>)

                        activity.pendingCount = 0

                        activity.refreshCompressedFiles()
                        activity.fetchNewFiles()

                        activity.binding.flAd.show()
                    }
                } else {
                    activity.setProgressVisible(false)

                    if (list.isEmpty()) {
                        activity.allFiles.clear()
                        activity.commonAdapter.submitList(emptyList())
                        activity.commonAdapter.notifyDataSetChanged()
                        activity.binding.emptyView.root.visibility = View.VISIBLE
                        activity.binding.flAd.hide()
                    }
                }
                activity.setSearchEnabled(true)
            }

        } else {
            // Kind 2 skips every guard and comparison and passes the list straight to refreshList
            // as a MutableList.
            activity.firstLoad = false
            activity.pendingPaths = list
            Log.d("COMPRESS_TEST_TAG", "collectCompressFiles: dataHolderList: ${activity.pendingPaths?.size}")

            withContext(Dispatchers.Main) { activity.refreshList(list as MutableList<FileModel>) }
        }
    }

    private suspend fun handleState(result: ActionResult) {
        if (kind == 3) {
            // Kind 3 ignores the loading event, calls compressStart on success and sends errors to
            // showOperationError. Any other ActionResult subtype is dropped.
            if (result is DeleteLoading) return
            if (result is SuccessResult) {
                withContext(Dispatchers.Main) { activity.compressStart() }
            } else if (result is ErrorResult) {
                withContext(Dispatchers.Main) { activity.showOperationError(result) }
            }
        } else {
            // Other result kinds show the please-wait state on loading and call resetToExtractor
            // on success.
            if (result is DeleteLoading) {
                withContext(Dispatchers.Main) { activity.showPleaseWait() }
            } else if (result is SuccessResult) {
                withContext(Dispatchers.Main) { activity.resetToExtractor() }
            } else if (result is ErrorResult) {
                withContext(Dispatchers.Main) { activity.showOperationError(result) }
            }
        }
    }
}
