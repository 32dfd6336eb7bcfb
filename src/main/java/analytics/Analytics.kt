package analytics

import android.app.Activity
import android.content.Context
import app.files.AnalyticsEvent
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import timber.log.Timber

/** Logs one of the app's analytics events under its name. */
fun logEvent(context: Context, event: AnalyticsEvent) {
    Firebase.analytics.logEvent(event.name, null)
}

/** The same event, as the home screen's handlers call it. */
fun Activity.logEvent(event: AnalyticsEvent) = analytics.logEvent(this, event)

object Analytics {
    fun logEvent(context: Context, event: AnalyticsEvent) = analytics.logEvent(context, event)
}

object AnalyticsLogger {
    fun logEvent(context: Context, event: AnalyticsEvent) = analytics.logEvent(context, event)

    /** Sets Timber's tag for the next debug line. */
    fun log(tag: String) = Timber.tag(tag)

    /** The same tag step under the names the splash callbacks call. */
    fun tag(tag: String) = log(tag)
    fun logE(tag: String) = log(tag)
}

/** Writes the debug line under the tag set last. */
object AnalyticsHelper {
    fun send() = Timber.d("reached")

    /** The same debug line under the names the consent and splash callbacks call. */
    fun track() = send()
    @JvmStatic fun log() = send()
    fun reset() = send()
    @JvmStatic fun logEvent() = send()
}
