package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (Firebase SDK, not served
 * here): a started Service, registered in the manifest for com.google.firebase.MESSAGING_EVENT.
 * Each incoming intent's extras become a RemoteMessage (see RemoteMessage for the keys) handed
 * to onMessageReceived on the main thread. onNewToken(token) is the new-token hook; no token is ever
 * issued here.
 */
public abstract class FirebaseMessagingService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }
}
