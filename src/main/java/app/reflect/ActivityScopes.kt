package app.reflect

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** The coroutine scopes the screens' helpers launch in: a screen's lifecycle scope, or a free scope on a dispatcher. */
object ActivityScopes {
    fun lifecycleScope(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope

    fun scopeFor(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope

    fun scopeFor(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
