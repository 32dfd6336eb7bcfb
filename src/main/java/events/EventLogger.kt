package events

import android.content.Context
import app.files.AnalyticsEvent

/** The analytics event of [app.analytics.logEvent]. */
object EventLogger {
    fun logEvent(context: Context, event: AnalyticsEvent) = analytics.logEvent(context, event)
}
