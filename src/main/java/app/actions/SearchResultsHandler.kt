/*
 * Runs a follow-up chosen by mode. Mode 0 launches CollectSelectedFilesJob and keeps its Job in
 * activity.loadJob. Mode 1 reveals the list scrolled to the top; any other mode shows the empty
 * layout and clears the adapter.
 */
package app.actions

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.model.FileModel
import com.syneza.zip_extractor.ui.activities.search.SearchActivity
import app.ui.binding.ActivitySearchBinding
import app.files.hide
import app.files.show
import kotlinx.coroutines.launch

internal class SearchResultsHandler(
    private val activity: SearchActivity,
    private val list: List<FileModel>,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> activity.loadJob = activity.lifecycleScope.launch { CollectSelectedFilesJob(activity, list).run() }
            // Each branch acts only on its own case: mode 1 with an empty list, or another mode
            // with a non-empty list, does nothing.
            1 -> if (list.isNotEmpty()) {
                val b = activity.binding as ActivitySearchBinding
                b.emptyLayout.root.visibility = View.GONE
                b.lazyLayoutList.scrollToPosition(0)
                b.flAd.show()
            }
            else -> if (list.isEmpty()) {
                val b = activity.binding as ActivitySearchBinding
                b.emptyLayout.root.visibility = View.VISIBLE
                activity.commonAdapter.submitList(emptyList())
                b.flAd.hide()
            }
        }
    }
}
