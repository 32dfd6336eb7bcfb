/*
 * Handles two kinds of callback for the search screen. Item events from its list adapter arrive as
 * a position plus a FileModel. The result of a launched activity, which carries a URI to take a
 * persistable grant on, arrives as an ActivityResult. Negative positions act as command codes that
 * schedule a SearchStartAction, enter selection mode or open ReadCompressFilesActivity, while
 * other positions update one item in the activity's selected items. Selection mode is shared
 * through AppState.isActionEnabled, which decides whether the selection UI is refreshed after an
 * event.
 */
package app.actions

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.storage.callback.ResultCallback
import app.media.config.SettingsViewModel
import org.koin.android.ext.android.get
import app.files.AppState
import app.files.checkInstallPermission
import app.files.runDelayed
import app.media.util.setVisible
import app.model.FileModel
import com.syneza.zip_extractor.ui.activities.compress_files.ReadCompressFilesActivity
import com.syneza.zip_extractor.ui.activities.search.SearchActivity
import kotlinx.coroutines.launch

class SearchActivityListener(private val activity: SearchActivity) :
    ActivityResultCallback<ActivityResult>, ResultCallback {
    override fun onResult(position: Int, obj: Any?) {
        // obj must be a FileModel for every code; any other value, including null, fails at this
        // cast.
        val fileModel = obj as FileModel
        val selectedFiles = activity.selectedItems
        // Codes -5, -4 and -3 differ only in the kind passed to SearchStartAction (3, 1 and 0) and
        // in whether the search field loses focus first; each schedules through runDelayed with a
        // delay of 100 and returns before the selection refresh at the end.
        when (position) {
            -5 -> {
                runDelayed(100, SearchStartAction(activity, fileModel, 3))
                return
            }

            -4 -> {
                activity.binding.searchToolbar.searchView.clearFocus()
                runDelayed(
                    100,
                    SearchStartAction(
                        activity,
                        fileModel,
                        1
                    )
                )
                return
            }

            -3 -> {
                activity.binding.searchToolbar.searchView.clearFocus()
                runDelayed(
                    100,
                    SearchStartAction(
                        activity,
                        fileModel,
                        0
                    )
                )
                return
            }

            -2 -> {
                // The action gets a copy of the item with checked set to true, leaving the
                // adapter's own object as it was, and runs through checkInstallPermission instead
                // of a delay.
                checkInstallPermission(
                    activity,
                    SearchStartAction(activity, fileModel.copy(checked = true), 2)
                )
                return
            }

            -1 -> {
                // Only a -1 event while selection mode is off enters it: the item becomes the
                // first selection, every row is redrawn, and the toolbar hides the search field
                // and shows the storage label, info icon and select-all button.
                if (!AppState.isActionEnabled) {
                    selectedFiles.add(fileModel)
                    AppState.isActionEnabled = true
                    activity.commonAdapter.notifyDataSetChanged()
                    activity.binding.CLBottomMenu.root.setVisible(true)
                    activity.binding.searchToolbar.ivInfo.setVisible(true)
                    val header = activity.binding.searchToolbar
                    header.searchView.setVisible(false)
                    header.tvStorage.setVisible(true)
                    header.selectAllButton.setVisible(true)
                    if (activity.isSearchMode) {
                        header.ivSearcIcon.setVisible(false)
                    }
                }
            }

            -6 -> {
                val isSubscribe = AppState.isSubscribe
                AppState.outputDirectory = fileModel.file
                activity.startActivity(
                    Intent(
                        activity,
                        ReadCompressFilesActivity::class.java
                    )
                )
                // The coroutine runs on the activity's lifecycle scope, so it is cancelled if the
                // activity is destroyed.
                activity.lifecycleScope.launch { activityCheckCoroutine(activity) }
                return
            }

            else -> {
                val isActionEnabled = AppState.isActionEnabled
                // Outside selection mode the row is only redrawn; inside it, the item's checked
                // flag decides whether it is added to or removed from the selection.
                if (isActionEnabled && fileModel.isChecked) {
                    selectedFiles.add(fileModel)
                } else if (isActionEnabled && !fileModel.isChecked) {
                    selectedFiles.remove(fileModel)
                }
                activity.commonAdapter.notifyItemChanged(position)
            }
        }
        // Runs only after -1 and ordinary positions, since every other code returns early.
        if (AppState.isActionEnabled) activity.updateSelectionUi()
    }


    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // Proceeds only when the result carries an Intent whose data URI is non-null; a
            // missing Intent or URI finishes the activity, as does any result code other than
            // RESULT_OK.
            result.data?.takeIf { it.data != null }?.let { intent ->
                val uri = intent.data
                try {
                    (activity.contentResolver).takePersistableUriPermission(
                        uri!!,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                    // A URI whose text contains "primary" keeps the granted permission but is
                    // neither saved nor followed by a scheduled action, so the activity stays
                    // open.
                    if (!uri.toString().contains("primary")) {
                        activity.get<SettingsViewModel>().saveSdCardUri(uri.toString())
                        runDelayed(1500, SearchActionLambda(activity, 8))
                    }
                } catch (e: SecurityException) {
                    // takePersistableUriPermission throws SecurityException when the grant cannot
                    // be persisted, and the screen then closes.
                    activity.finish()
                }
            } ?: run {
                activity.finish()
            }
        } else {
            activity.finish()
        }
    }
}
