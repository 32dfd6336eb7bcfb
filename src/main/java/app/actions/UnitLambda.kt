/*
 * Provides no-op () -> Unit instances; the kind argument is ignored, so the seven shared
 * constants, ZERO through SIX, all do nothing when invoked.
 */
package app.actions

// kotlin/jvm/functions/Function0
class UnitLambda(@Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {

    override operator fun invoke() {
    }

    companion object {
        @JvmField
        val FIVE = UnitLambda(5)

        @JvmField
        val FOUR = UnitLambda(4)

        @JvmField
        val ONE = UnitLambda(1)

        @JvmField
        val SIX = UnitLambda(6)

        @JvmField
        val THREE = UnitLambda(3)

        @JvmField
        val TWO = UnitLambda(2)

        @JvmField
        val ZERO = UnitLambda(0)
    }
}
