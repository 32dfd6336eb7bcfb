/*
 * Runs HideLoaderCoroutine on Dispatchers.Main and suspends the caller until the views are
 * updated. The instance itself serves as the withContext block.
 */
package app.media

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HideLoaderOnMainCoroutine(
    private val owner: MediaPickerFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        withContext(Dispatchers.Main, HideLoaderCoroutine(owner))
    }
}
