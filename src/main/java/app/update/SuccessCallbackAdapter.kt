package app.update

import q8.e_2

class SuccessCallbackAdapter(
    val mode: Int,
    val callback: (Any?) -> Unit
) : e_2 {

    override fun onSuccess(result: Any?) {
        // Both branches forward the result unchanged, so mode has no effect.
        when (mode) {
            0 -> callback(result)
            else -> callback(result)
        }
    }

}
