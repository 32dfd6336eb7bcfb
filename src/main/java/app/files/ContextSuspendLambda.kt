package app.files

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * Implements the suspend function type, so an instance can be passed wherever a coroutine block is
 * expected.
 */
class ContextSuspendLambda(
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The block does no work beyond holding the captured context.
    }
}
