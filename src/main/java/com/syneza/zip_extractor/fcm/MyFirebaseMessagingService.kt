/*
 * Firebase messaging service that only logs the body of messages carrying a notification payload
 * under a debug tag; messages without one produce nothing.
 */
package com.syneza.zip_extractor.fcm

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // Check if message contains a notification payload.
        if (remoteMessage.notification != null) {
            Log.d("TEST_TAG", "Message Notification Body: ${remoteMessage.notification?.body}")
        }
    }

    /**
     * New tokens are passed to the base class only and are not stored or sent anywhere.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

}
