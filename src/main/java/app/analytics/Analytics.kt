package app.analytics

import android.content.Context
import app.files.AnalyticsEvent
import timber.log.Timber

/**
 * The app's analytics events. Firebase Analytics has no app here (see stubs/), so an event is a
 * debug log line under the tag "Analytics", with the screen that sent it.
 */
fun logEvent(context: Context, event: AnalyticsEvent) {
    Timber.tag("Analytics").d("%s from %s", event.name, context.javaClass.simpleName)
}

/** Debug logging: logEvent(tag) sets Timber's tag for the next line; logEvent(context, event) is [logEvent]. */
object AnalyticsLogger {
    fun logEvent(tag: String) = Timber.tag(tag)
    fun logEvent(context: Context, event: AnalyticsEvent) = app.analytics.logEvent(context, event)
}

/** Writes the debug line under the tag set last. */
object AnalyticsHelper {
    fun trackScreen() = Timber.d("screen")
}
