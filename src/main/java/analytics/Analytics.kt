package analytics

import android.app.Activity
import android.content.Context
import app.files.AnalyticsEvent
import timber.log.Timber

/** The analytics event of [app.analytics.logEvent], as the home screen's handlers call it. */
fun Activity.logEvent(event: AnalyticsEvent) = app.analytics.logEvent(this, event)

object Analytics {
    fun logEvent(context: Context, event: AnalyticsEvent) = app.analytics.logEvent(context, event)
}

object AnalyticsLogger {
    fun logEvent(context: Context, event: AnalyticsEvent) = app.analytics.logEvent(context, event)

    /** Sets Timber's tag for the next debug line. */
    fun log(tag: String) = Timber.tag(tag)
}

/** Writes the debug line under the tag set last. */
object AnalyticsHelper {
    fun send() = Timber.d("reached")
}
