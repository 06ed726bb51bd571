/*
 * Turns incoming Firebase Cloud Messaging callbacks into a system notification that opens
 * MainActivity. onMessageReceived logs any data payload and passes the notification body, when
 * present, to showNotification. showNotification builds a launch PendingIntent, creates the
 * notification channel on Android O and later, and posts the notification. Token refreshes from
 * onNewToken go to handleNewToken.
 */
package com.calvonex.driver.license.test.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.calvonex.driver.license.test.R;
import com.calvonex.driver.license.test.main.MainActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The two checks are independent, so one message can both log the data payload and post a
        // notification.
        if (remoteMessage.getData().size() > 0) {
            Log.d("push.debug", "Message data payload: " + remoteMessage.getData());
            handleDataPayload();

        }
        if (remoteMessage.getNotification() != null) {
            // A notification is posted only when getNotification() is non-null; a message without it produces
            // only the log line above.
            showNotification(remoteMessage.getNotification().getBody());
        }

    }

    private void handleDataPayload() {

    }

    /**
     * Called with each newly issued registration token, which is handed straight to
     * handleNewToken.
     */
    @Override
    public void onNewToken(String token) {
        handleNewToken(token);
    }

    private void handleNewToken(String refreshedToken) {

    }


    private void showNotification(String messageBody) {
        // CLEAR_TOP finishes any activities above an existing MainActivity in the task, so a tap
        // returns to it. The "fcm_notification" extra marks the launch as coming from a
        // notification.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("fcm_notification", "Y");
        PendingIntent pendingIntent;
        // From Android 12 (S) a PendingIntent must state its mutability, so FLAG_MUTABLE is used
        // there. Older versions use FLAG_ONE_SHOT so the intent can be sent only once. Both
        // branches use request code 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_ONE_SHOT);
        }

        // The builder and the channel created below share this id. On Android O and later a
        // notification is shown only if its channel exists.
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.icon_car_noti)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not reset it, so running this for
            // every notification only ensures the channel is there.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // A fixed id of 0 means each new notification replaces the previous one instead of
        // stacking.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
