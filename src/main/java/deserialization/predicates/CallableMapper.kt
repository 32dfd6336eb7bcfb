/*
 * One-argument lambda that maps an l1_2 through j1_2.g, exposed as a shared singleton.
 */
package deserialization.predicates

import kotlin.jvm.internal.Lambda
import weldetix.j1_2
import weldetix.l1_2

@Suppress("FunctionName")
class CallableMapper : Lambda<Any?>(1), (l1_2) -> Any? {
    override fun invoke(p1: l1_2): Any? = j1_2.g(p1)

    companion object {
        val INSTANCE = CallableMapper()
    }
}
