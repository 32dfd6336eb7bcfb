/*
 * Hides the picker's empty-state layout and the host activity's ad frame. It touches views, so it
 * must run on the main thread.
 */
package app.media

import app.media.util.ViewUtils
import kotlinx.coroutines.CoroutineScope

class HideLoaderCoroutine(
    private val owner: MediaPickerFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        ViewUtils.setVisibleOrGone(owner.binding.emptyLayout.root, false)
        owner.hostActivity.hideAdFrame()
    }
}
