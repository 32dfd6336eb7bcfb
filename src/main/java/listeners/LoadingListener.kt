package listeners

/** A screen that shows and hides its own progress while a file action runs. */
interface LoadingListener {
    fun showLoading()
    fun hideLoading()
}
