/*
 * A Boolean callback that discards its argument; IGNORE is one shared instance.
 */
package app.archive.tasks

class BooleanIgnoreLambda(
    id: Int
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) = Unit

    companion object {
        @JvmField
        val IGNORE = BooleanIgnoreLambda(1)
    }
}
