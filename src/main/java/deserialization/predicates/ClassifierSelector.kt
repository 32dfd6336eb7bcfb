/*
 * Predicate accepting an l1_2 whose it.y0().c() is a g_2 or a y0_2; unlike ClassifierCheck it
 * never inspects i_3(), and null gives false.
 */
package deserialization.predicates

import je.y0_2
import kotlin.jvm.internal.Lambda
import me.g_2
import weldetix.l1_2

@Suppress("FunctionName")
class ClassifierSelector : Lambda<Boolean>(1), (l1_2) -> Boolean {
    override fun invoke(it: l1_2): Boolean {
        val d = it.y0().c()
        return d != null && (d is g_2 || d is y0_2)
    }

    companion object {
        val INSTANCE = ClassifierSelector()
    }
}
