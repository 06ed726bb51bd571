package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Cloud Messaging's RemoteMessage, built from an intent's extras as the
 * FCM wire format has them: "gcm.notification.body" is the notification body (getNotification()
 * is null without it); other keys starting with "google.", "gcm." or "from", and "collapse_key", are
 * reserved; every other string extra is a data entry (getData()).
 */
public class RemoteMessage {
    static final String NOTIFICATION_BODY = "gcm.notification.body";

    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    RemoteMessage(Bundle extras) {
        String body = null;
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (NOTIFICATION_BODY.equals(key)) {
                    body = value == null ? null : value.toString();
                } else if (!(key.startsWith("google.") || key.startsWith("gcm.")
                        || key.equals("from") || key.equals("collapse_key")) && value instanceof String) {
                    data.put(key, (String) value);
                }
            }
        }
        notification = body == null ? null : new Notification(body);
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
