/*
 * One function class whose kind picks the behaviour: 0 returns the argument sequence's iterator, 1
 * returns the argument unchanged, and any other kind returns whether the argument is null.
 */
package sequences

class SequenceOps<in T, out R>(
    val kind: Int
) : (T) -> R {

    override fun invoke(p1: T): R =
        when (kind) {
            0 -> (p1 as Sequence<R>).iterator() as R
            1 -> p1 as T as R
            else -> (p1 == null) as R
        }

    /**
     * Shared instances, one for each kind.
     */
    companion object {

        @JvmField
        val iteratorFn: SequenceOps<Sequence<*>, Iterator<*>> = SequenceOps(0)

        @JvmField
        val identityFn: SequenceOps<*, *> = SequenceOps<Any?, Any?>(1)

        @JvmField
        val isNullFn: SequenceOps<*, *> = SequenceOps<Any?, Any?>(2)

    }
}
