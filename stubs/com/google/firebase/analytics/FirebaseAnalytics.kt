// Stand-in for Firebase Analytics' FirebaseAnalytics: there is no FirebaseApp or analytics service here,
// so nothing is collected whatever the switch says.
package com.google.firebase.analytics

class FirebaseAnalytics internal constructor() {
    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
    }

    /** Nothing is sent: there is no analytics service. */
    fun logEvent(name: String, params: android.os.Bundle?) {
    }
}
