package activity.folder.actions

import androidx.lifecycle.lifecycleScope
import app.actions.ActionResultCollector
import com.syneza.zip_extractor.ui.activities.folderitem.FolderItemActivity
import java.io.File
import kotlinx.coroutines.launch

/**
 * The album screen's delete, run once storage access is granted: the files are deleted through the screen's view
 * model, and the result updates the image list (mode 0) or the video list (any other mode) that held the items.
 */
class DeleteItemsAction(
    private val activity: FolderItemActivity,
    private val files: List<File>,
    private val items: List<*>,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        activity.lifecycleScope.launch {
            activity.viewModel.value.deleteFiles(files).collect(
                ActionResultCollector(activity, if (mode == 0) items else null, if (mode == 0) null else items, 7)
            )
        }
    }
}
