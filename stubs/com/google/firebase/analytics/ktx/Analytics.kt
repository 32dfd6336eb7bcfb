// Stand-in for firebase-analytics-ktx's `Firebase.analytics` accessor (see com.google.firebase.analytics.FirebaseAnalytics here).
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

private val instance = FirebaseAnalytics()

val Firebase.analytics: FirebaseAnalytics
    get() = instance
