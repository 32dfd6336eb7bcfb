/*
 * A no-argument callback that does nothing; FIRST, SECOND and THIRD are three separate shared
 * instances.
 */
package app.archive.tasks

class UnitLambda(
    id: Int
) : Function0<Unit> {
    override fun invoke() = Unit

    companion object {
        @JvmField
        val FIRST = UnitLambda(0)

        @JvmField
        val SECOND = UnitLambda(1)

        @JvmField
        val THIRD = UnitLambda(2)
    }
}
