package app.navigation

import android.content.Context
import app.files.AnalyticsEvent

/** Reports leaving the premium screen (its analytics event). */
object Router {
    fun show(context: Context, event: AnalyticsEvent) = analytics.logEvent(context, event)
}
