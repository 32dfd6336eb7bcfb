package registry

/**
 * The callback that ClickDispatcher's restart branch tells of its result (3) after running the
 * restart; null while none is registered.
 */
object CallbackRegistry {
    fun interface Callback {
        fun onResult(code: Int)
    }

    var callback: Callback? = null
}
