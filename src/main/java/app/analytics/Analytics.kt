package app.analytics

import android.content.Context
import app.files.AnalyticsEvent
import analytics.logEvent as logAnalyticsEvent
import timber.log.Timber

/** The app's analytics event, as [analytics.logEvent] logs it. */
fun logEvent(context: Context, event: AnalyticsEvent) = logAnalyticsEvent(context, event)

/** Debug logging: logEvent(tag) sets Timber's tag for the next line; logEvent(context, event) is [logEvent]. */
object AnalyticsLogger {
    fun logEvent(tag: String) = Timber.tag(tag)
    fun logEvent(context: Context, event: AnalyticsEvent) = logAnalyticsEvent(context, event)
}

/** Writes the debug line under the tag set last. */
object AnalyticsHelper {
    fun trackScreen() = Timber.d("screen")
}
