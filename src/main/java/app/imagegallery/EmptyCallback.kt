package app.imagegallery

// A callback that does nothing, for places where one is required
class EmptyCallback(kind: Int) : () -> Unit {
    /**
     * kind is only a constructor argument, so ZERO through THREE behave identically and differ
     * only by identity.
     */
    override fun invoke() {
    }

    companion object {
        val ZERO = EmptyCallback(0)
        val ONE = EmptyCallback(1)
        val TWO = EmptyCallback(2)
        val THREE = EmptyCallback(3)
    }
}
