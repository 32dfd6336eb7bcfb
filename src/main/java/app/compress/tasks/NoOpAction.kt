package app.compress.tasks

// Callback that does nothing; the kind only tells the instances apart.
class NoOpAction(
    kind: Int,
) : () -> Unit {

    override fun invoke() {
    }

    /**
     * Shared instances, one per slot. kind is not stored, so they all behave the same.
     */
    companion object {
        val NO_OP_ZERO = NoOpAction(0)
        val NO_OP_ONE = NoOpAction(1)
        val NO_OP_TWO = NoOpAction(2)
        val NO_OP_THREE = NoOpAction(3)
        val NO_OP_FOUR = NoOpAction(4)
        val NO_OP_FIVE = NoOpAction(5)
        val NO_OP_SIX = NoOpAction(6)
        val NO_OP_SEVEN = NoOpAction(7)
    }
}
