/*
 * Collects action results for the folder activity and keeps the progress sheet and refresh flag to
 * pass on to the success or error handler.
 */
package app.collectors

import com.syneza.zip_extractor.ui.activities.folderitem.FolderItemActivity
import app.media.events.ActionResult
import app.media.events.DeleteLoading
import app.media.events.ErrorResult
import app.media.events.SuccessResult
import app.dialog.BindingBottomSheetFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class EventCollector(
    val binding: BindingBottomSheetFragment<*>,
    val isRefresh: Boolean,
    val activity: FolderItemActivity,
) : FlowCollector<ActionResult> {

    override suspend fun emit(value: ActionResult) {
        // DeleteLoading is ignored. Success and error each run a coroutine body directly inside
        // withContext(Dispatchers.Main), so emit suspends until that UI work finishes before the
        // flow can emit again.
        when (value) {
            is DeleteLoading -> {}
            is SuccessResult -> withContext(Dispatchers.Main) {
                ApplyViewChangesCoroutine(
                    binding, isRefresh, activity, null
                ).invokeSuspend(Unit)
            }

            is ErrorResult -> withContext(Dispatchers.Main) {
                ShowMessageCoroutine(
                    activity, value, binding, null
                ).invokeSuspend(Unit)
            }
        }
    }
}
