package t5

import android.content.Context
import app.files.AnalyticsEvent

/** A screen's analytics event, through [app.analytics.logEvent]. */
object ScreenTracker {
    fun logScreen(context: Context, event: AnalyticsEvent) = analytics.logEvent(context, event)
}
