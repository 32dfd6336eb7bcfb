/*
 * Starts the action for one item, chosen by mode. Video, image and audio work runs on
 * Dispatchers.IO in the lifecycle scope. Mode 2 calls installApk directly, passing a
 * SearchEventHandler in mode 4 to handle the install Uri.
 */
package app.actions

import androidx.lifecycle.lifecycleScope
import app.files.installApk
import com.syneza.zip_extractor.ui.activities.search.SearchActivity
import app.model.FileModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SearchStartAction(
    private val activity: SearchActivity,
    private val item: FileModel,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> activity.lifecycleScope.launch(Dispatchers.IO) { LoadVideoListJob(activity, item).run() }
            1 -> activity.lifecycleScope.launch(Dispatchers.IO) { imageSearchCoroutine(activity, item) }
            2 -> installApk(activity, item, SearchEventHandler(activity, 4))
            else -> activity.lifecycleScope.launch(Dispatchers.IO) { audioSearchCoroutine(activity, item) }
        }
    }
}
