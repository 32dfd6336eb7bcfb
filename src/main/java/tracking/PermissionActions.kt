package tracking

import android.content.Context
import app.files.AnalyticsEvent

/** The permission sheet's analytics events, through [app.analytics.logEvent]. */
object PermissionActions {
    fun send(context: Context, event: AnalyticsEvent) = analytics.logEvent(context, event)
}
