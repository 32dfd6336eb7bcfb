/*
 * Adapts a one-argument function into a LiveData Observer that forwards each value to it; equality
 * and hashing follow the wrapped function, so wrappers of the same function compare equal.
 */
package app.dispatch4

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(val kind: Int, val f: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) { f(value) }
    override fun getFunctionDelegate(): Function<*> = f
    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter &&
            f == other.getFunctionDelegate()
    override fun hashCode() = f.hashCode()
}
