package app.actions

/** Callback that ignores the result it receives. */
class NoOpBooleanLambda(val index: Int) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {}

    /**
     * These are shared instances. invoke never reads index, so both behave identically.
     */
    companion object {
        val DISCARD = NoOpBooleanLambda(0)
        val DISCARD_ALT = NoOpBooleanLambda(1)
    }
}
