package app.archive.tasks

import app.reflect.ReflectionHolder
import app.scope.Scope
import tree.RootKey

/**
 * The else branch of CompressClickLambda.invoke, moved here unchanged out of the build: Koin's lazy scope lookup
 * (an R8-merged copy of its resolve lambda) written against Koin internals under made-up names.
 */
internal fun CompressClickLambda.resolveFromScope(mode: Int, first: Any?, second: Any?, third: Any?, fourth: Any?): Any? {
        when (mode) {
            else -> {
                // Any other mode returns the resolved instance instead of Unit.
                val scope = first as Scope
                val qualifier = second as RootKey?
                val type = third as ReflectionHolder
                // Resolves the requested instance from the scope
                return scope.resolve(fourth as Function0<*>?, type, qualifier)
            }
        }
}
