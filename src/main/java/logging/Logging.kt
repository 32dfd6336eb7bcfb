package logging

import timber.log.Timber

/** Timber under the names the home screen calls: tag(t) / tree.tag(t) set the tag, log() / write() write the line. */
object AnalyticsHelper {
    fun tag(tag: String) = Timber.tag(tag)
}

object AnalyticsLogger {
    fun log() = Timber.d("reached")
}

object AppLogger {
    @JvmField val tree = AnalyticsHelper
}

object LogWriter {
    fun write() = AnalyticsLogger.log()
}
