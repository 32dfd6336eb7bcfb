/*
 * Turns each ActionResult from a compress flow into UI work. Loading events are ignored. On
 * success, sizes are refreshed on IO before the sheet is closed on Main. Errors go to
 * showErrorRoutine on Main.
 */
package home2

import androidx.lifecycle.lifecycleScope
import com.syneza.zip_extractor.ui.fragments.home.HomeFragment
import app.dialog.BindingBottomSheetFragment
import app.media.events.ActionResult
import app.media.events.DeleteLoading
import app.media.events.ErrorResult
import app.media.events.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class HomeStateCollector(
    private val fragment: HomeFragment,
    private val sheet: BindingBottomSheetFragment<*>,
) : FlowCollector<ActionResult> {
    override suspend fun emit(value: ActionResult) {
        collectState(value)
    }

    suspend fun collectState(result: ActionResult) {
        when (result) {
            is DeleteLoading -> {}
            is SuccessResult -> {
                // This withContext must finish before the Main step starts, so the compress size
                // is posted before the sheet is dismissed and the data is refreshed.
                withContext(fragment.lifecycleScope.coroutineContext + Dispatchers.IO) { compressTimeRecorder(fragment) }
                withContext(Dispatchers.Main) { showHomeDialogRoutine(sheet, fragment) }
            }
            is ErrorResult -> {
                withContext(Dispatchers.Main) {
                    showErrorRoutine(fragment, result, sheet)
                }
            }
        }
    }
}
