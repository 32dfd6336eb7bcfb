package app.perview

/** The ad callback with nothing to do on this screen. */
object NoOpAction : () -> Unit {
    override fun invoke() {}
}

/** The ad callback that takes a Boolean and has nothing to do on this screen. */
object BooleanNoOpAction : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
