/*
 * Predicate that is true only when it.y0().c() is a y0_2 whose i_3() is a g_2; a null result gives
 * false.
 */
package deserialization.predicates

import je.y0_2
import kotlin.jvm.internal.Lambda
import me.g_2
import weldetix.l1_2

@Suppress("FunctionName")
class ClassifierCheck : Lambda<Boolean>(1), (l1_2) -> Boolean {
    override fun invoke(it: l1_2): Boolean {
        val d = it.y0().c()
        return d != null && d is y0_2 && d.i_3() is g_2
    }

    companion object {
        val INSTANCE = ClassifierCheck()
    }
}
