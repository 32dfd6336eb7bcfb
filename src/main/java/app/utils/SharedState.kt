package app.utils

/** Home screen state kept across its recreation: the last back press and the resume hook. */
object SharedState {
    var lastBackPressTime: Long = 0L

    var onHomeResumed: (() -> Unit)? = null
}
