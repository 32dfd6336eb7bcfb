package home

/**
 * Shared instances keep a mode, but invoke never reads it.
 */
class AdResultHandler(private val mode: Int) : (Any?) -> Unit {
    companion object {
        val ITEM_CLICK = AdResultHandler(0)
        val BOOLEAN_RESULT = AdResultHandler(1)
        val BOOLEAN_RESULT_ALT = AdResultHandler(2)
    }

    // The result is ignored in every mode.
    override fun invoke(result: Any?) {
    }
}
