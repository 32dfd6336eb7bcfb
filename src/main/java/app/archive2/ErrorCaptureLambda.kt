/*
 * Adapts a OneArgFunction into shared error state: each invocation sets the flag and stores its
 * argument as the message.
 */
package app.archive2

import app.function.OneArgFunction
import kotlin.jvm.internal.Ref

class ErrorCaptureLambda(
    private val errorFlag: Ref.BooleanRef,
    private val errorHolder: Ref.ObjectRef<String?>,
    private val index: Int
) : OneArgFunction {
    override fun invoke(error: Any?): Any? {
        errorFlag.element = true
        errorHolder.element = error as String?
        return Unit
    }
}
