// Stand-in for Firebase Cloud Messaging's RemoteMessage (firebase-messaging is not served here).
package com.google.firebase.messaging;

public final class RemoteMessage {
    private final Notification notification;

    /**
     * Built from a Notification here, whereas FCM builds a RemoteMessage from a Bundle.
     */
    public RemoteMessage(Notification notification) {
        this.notification = notification;
    }

    public Notification getNotification() {
        return notification;
    }

    public static final class Notification {
        private final String body;

        public Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
