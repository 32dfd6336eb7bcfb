/*
 * Dispatches on mode, reading the argument and the captured primary, secondary and tertiary fields
 * as the types each branch needs. A mode paired with captures of other types fails with a
 * ClassCastException at the first cast. Kinds 0, 2 and the else branch return Unit for their side
 * effects, and kind 1 returns a back stack entry or null.
 */
package app.callbacks

import androidx.datastore.core.SimpleActor
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException

/**
 * Kinds 0-2, 12 and else of ActionCallback.invoke, moved here unchanged out of the build: R8-merged lambda copies
 * of DataStore's SimpleActor (kind 0), Navigation's Navigator and FragmentNavigator (kinds 1, 2), an obfuscated
 * library check (kind 12) and kotlinx.coroutines' undelivered-element handler (else), written against their
 * internal members.
 */
@Suppress("UNCHECKED_CAST")
internal fun ActionCallback.invokeLibraryKind(value: Any?): Any? = when (mode) {
        0 -> {
            // The completion handler runs first, then the queue is closed. Every message still
            // queued is handed to the action with the same throwable, so none is dropped silently.
            val throwable = value as Throwable?
            (primary as (Throwable?) -> Unit).invoke(throwable)
            val actor = secondary as SimpleActor<Any?>
            actor.messageQueue.close(throwable)
            val action = tertiary as (Any?, Throwable?) -> Unit
            // Ends at the first null from tryReceive, which happens once the closed queue is
            // empty.
            do {
                val message = actor.messageQueue.tryReceive().getOrNull()
                message?.let { action.invoke(it, throwable) }
            } while (message != null)
            Unit
        }
        1 -> {
            val entry = value as NavBackStackEntry
            // A destination that is not a NavDestination gives null for this entry without
            // navigating.
            val destination = entry.destination as? NavDestination
            if (destination == null) {
                null
            } else {
                val navigator = primary as Navigator<NavDestination>
                val navDestination = navigator.navigate(
                    destination,
                    entry.arguments,
                    secondary as NavOptions?,
                    tertiary as Navigator.Extras?
                )
                // If the navigator declines, the result is null. If it returns the same
                // destination, the original entry is kept. Any other destination gets a new entry,
                // with that destination's default arguments added to the entry's arguments.
                when {
                    navDestination == null -> null
                    navDestination == destination -> entry
                    else -> navigator.state.createBackStackEntry(
                        navDestination,
                        navDestination.addInDefaultArgs(entry.arguments)
                    )
                }
            }
        }
        2 -> {
            val state = value as LifecycleOwner?
            val navigator = primary as FragmentNavigator
            val tag = secondary as Fragment

            // Skip fragments that still have a pending transaction
            val isTransitioning = navigator.pendingOps.any { it.first == tag.tag }
            // The observer is attached only when a lifecycle owner arrived and no pending
            // operation names this fragment's tag.
            if (state != null && !isTransitioning) {
                val lifecycle = tag.viewLifecycleOwner.lifecycle
                // A view lifecycle below CREATED gets no observer.
                if (lifecycle.currentState >= Lifecycle.State.CREATED) {
                    val entry = tertiary as NavBackStackEntry
                    lifecycle.addObserver(navigator.fragmentViewObserver(entry))
                }
            }
            Unit
        }
        12 -> {
            if (primary !== mg.d_2.l) {
                (secondary as mg.b_2).C
                a2.x_2.s(tertiary)
                throw NullPointerException()
            }
            Unit
        }

        else -> {
            val action = primary as (Any?) -> Unit
            val state = tertiary as CoroutineContext
            // A non-null result is an exception the action threw for the undelivered element. It
            // goes to the context's coroutine exception handler rather than being thrown here.
            val message = action.callUndeliveredElementCatchingException(secondary, null)
            if (message != null) handleCoroutineException(state, message)
            Unit
        }
}
