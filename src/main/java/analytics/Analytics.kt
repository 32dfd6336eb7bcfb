package analytics

import android.app.Activity
import android.content.Context
import app.files.AnalyticsEvent

/** The analytics event of [app.analytics.logEvent], as the home screen's handlers call it. */
fun Activity.logEvent(event: AnalyticsEvent) = app.analytics.logEvent(this, event)

object Analytics {
    fun logEvent(context: Context, event: AnalyticsEvent) = app.analytics.logEvent(context, event)
}

object AnalyticsLogger {
    fun logEvent(context: Context, event: AnalyticsEvent) = app.analytics.logEvent(context, event)
}
