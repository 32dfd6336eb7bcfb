package app.actions

import com.syneza.zip_extractor.ui.activities.search.SearchActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Shaped as a launch block: a suspending function that receives the coroutine's scope.
 */
class SearchActivityCoroutine(activity: SearchActivity) : suspend (CoroutineScope) -> Unit {
    private val activity: SearchActivity = activity
    override suspend fun invoke(scope: CoroutineScope) {
        // The coroutine has no work left to do once it starts.
    }
}
