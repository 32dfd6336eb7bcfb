/*
 * Reacts to each ActionResult from a flow in one of two modes. In mode 0 every handled event
 * switches to the main dispatcher: loading shows progress, success runs the init job and an error
 * runs the query job with the error. In any other mode every handled event clears the selection,
 * and success also collapses the search view while an error shows its message as a toast. Other
 * result types are ignored.
 */
package app.actions

import androidx.appcompat.widget.SearchView
import app.media.events.ActionResult
import app.media.events.DeleteLoading
import app.media.events.ErrorResult
import app.media.events.SuccessResult
import app.ui.binding.ActivitySearchBinding
import app.media.util.AppUtils
import com.syneza.zip_extractor.ui.activities.search.SearchActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class SearchEventCollector(private val activity: SearchActivity,
                           private val mode: Int) : FlowCollector<ActionResult> {

    override suspend fun emit(value: ActionResult) {
        // Mode 0 is the one used while extracting a file from the search screen.
        when (mode) {
            0 -> {
                when (value) {
                    is DeleteLoading -> withContext(Dispatchers.Main) {
                        showProgress(activity)
                    }
                    is SuccessResult -> withContext(Dispatchers.Main) {
                        // The job's body is run inline inside this main-thread context rather than
                        // launched separately.
                        SearchInitJob(activity, null).invokeSuspend(Unit)
                    }
                    is ErrorResult -> withContext(Dispatchers.Main) {
                        SearchQueryJob(activity, value, null).invokeSuspend(Unit)
                    }
                    else -> {}
                }
            }
            else -> {
                // There is no dispatcher switch here, so this mode relies on being collected on
                // the main thread.
                when (value) {
                    is DeleteLoading ->  activity.clearSelection()

                    is SuccessResult -> {
                        val binding = (activity.binding as ActivitySearchBinding).searchToolbar
                        val searchView = binding.searchView

                        (searchView as SearchView).isIconified = true
                        activity.clearSelection()
                    }

                    is ErrorResult -> {
                        AppUtils.showCustomToast(activity, value.message)
                        activity.clearSelection()
                    }

                    else -> {}
                }
            }
        }
    }

}
