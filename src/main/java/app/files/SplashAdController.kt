package app.files

/** Whether the splash screen's native ad has loaded (true) or failed (false), as the splash callbacks report it. */
object SplashAdController {
    @Volatile
    var isNativeLoaded = false
        private set

    fun update(loaded: Boolean) {
        isNativeLoaded = loaded
    }
}
