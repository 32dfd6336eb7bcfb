/*
 * A no-argument action that, when invoked, launches work on the activity's lifecycle scope: a copy
 * of the selected models against the files list in mode 0, or a move in any other mode.
 */
package activity.folder.actions

import androidx.lifecycle.lifecycleScope
import app.model.FileModel
import com.syneza.zip_extractor.ui.activities.folderitem.FolderItemActivity
import kotlinx.coroutines.launch

class FolderItemLauncher(
    private val activity: FolderItemActivity,
    private val selected: ArrayList<FileModel>,
    private val files: List<FileModel>,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        launchCoroutine()
    }

    private fun launchCoroutine() {
        when (mode) {
            0 -> {
                // The copy runs inside the launched coroutine, so invoke returns before it
                // finishes.
                activity.lifecycleScope.launch { CopyItemsCoroutine(activity, selected, files, null).invokeSuspend(Unit) }
            }

            else -> {
                activity.lifecycleScope.launch { MoveItemsCoroutine(activity, selected, files, null).invokeSuspend(Unit) }
            }
        }
    }
}
