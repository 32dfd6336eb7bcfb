package analytics

import android.content.Context
import app.files.AnalyticsEvent
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/** Logs one of the app's analytics events under its name. */
fun logEvent(context: Context, event: AnalyticsEvent) {
    Firebase.analytics.logEvent(event.name, null)
}
