/*
 * Wraps an optional one-argument function and routes each invocation by kind. Kinds 0 and 1 pass a
 * File, and kinds 2 through 17 pass an ActionCallback. Every other kind treats the argument as a
 * Throwable and returns the callback's replacement or null. The cast on entry throws
 * ClassCastException if the argument's type does not match the kind.
 */
package app.archive

import app.function.OneArgFunction
import app.media.events.ActionCallback
import java.io.File

class CallbackAdapter(val kind: Int, val callback: OneArgFunction?) : OneArgFunction {

    /**
     * Only kind 2 tolerates a null callback; other kinds hit !! and throw NullPointerException.
     */
    fun accept(result: ActionCallback) {

        when (kind) {

            2 -> {

                if (callback != null) {

                    callback.invoke(result)

                }
            }

            else -> {

                callback!!.invoke(result)
            }
        }
    }

    override fun invoke(any: Any?): Any? {
        
        when (kind) {

            0 -> run {
                val file = any as File
                when (kind) {

                    in 0..1 -> {

                        callback!!.invoke(file)

                    }

                    else -> {

                        callback!!.invoke(file)

                    }
                }
                // The callback's own result is discarded, so kinds 0 and 1 return Unit.
                return Unit
            }

            1 -> run {
                val file = any as File
                when (kind) {

                    in 0..1 -> {

                        callback!!.invoke(file)

                    }

                    else -> {

                        callback!!.invoke(file)

                    }
                }
                return Unit
            }

            in 2..17 -> run {
                val result = any as ActionCallback
                return accept(result)
            }

            // Kind 18 (a kotlin-reflect type rendered to a string) stands in CallbackAdapter.lib.kt, out of the build.

            else -> run {
                val t = any as Throwable
                // The copy is kept only if its message still matches the original; any failure yields null
                var recovered: Throwable?
                try {
                    // A null or non-Throwable result fails this cast, lands in the catch and
                    // yields null.
                    recovered = callback!!.invoke(t) as Throwable
                    if (t.message != recovered.message && recovered.message != t.toString()) {
                        recovered = null
                    }
                } catch (th: Throwable) {
                    recovered = null
                }
                return recovered
            }
        }
    }
}
