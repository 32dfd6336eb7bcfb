/*
 * A callable that does nothing; the eight shared instances fill ad callbacks that need no action.
 */
package home

class NoOpAction(mode: Int) : () -> Unit {
    override fun invoke() {
    }

    companion object {
        val NO_OP_0 = NoOpAction(0)
        val NO_OP_1 = NoOpAction(1)
        val NO_OP_2 = NoOpAction(2)
        val NO_OP_3 = NoOpAction(3)
        val NO_OP_4 = NoOpAction(4)
        val NO_OP_5 = NoOpAction(5)
        val NO_OP_6 = NoOpAction(6)
        val NO_OP_7 = NoOpAction(7)
    }
}
