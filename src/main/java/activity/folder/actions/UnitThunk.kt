/*
 * Callable that does nothing and returns Unit; the four companion instances differ only in an
 * index that is never stored.
 */
package activity.folder.actions

class UnitThunk(index: Int): () -> Unit {
    companion object {
        @JvmField
        val first = UnitThunk(0)
        @JvmField
        val second = UnitThunk(1)
        @JvmField
        val third = UnitThunk(2)
        @JvmField
        val fourth = UnitThunk(3)
    }

    override fun invoke() {
        return Unit
    }
}
