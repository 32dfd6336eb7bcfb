// Stand-in for Firebase Analytics' FirebaseAnalytics: there is no FirebaseApp or analytics service here,
// so it only keeps the collection switch the app sets.
package com.google.firebase.analytics

class FirebaseAnalytics internal constructor() {
    var isCollectionEnabled = false
        private set

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        isCollectionEnabled = enabled
    }
}
