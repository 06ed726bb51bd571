/*
 * Delivers a message intent to the single service that the manifest registers for the Firebase
 * messaging action, then inspects the notifications it posted. A message with a
 * gcm.notification.body extra must give one notification with that text, whose content intent
 * opens MainActivity with fcm_notification set to "Y". A message with only a data extra must post
 * nothing.
 */
package com.calvonex.driver.license.test.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.calvonex.driver.license.test.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Push: a message routed as the manifest routes it becomes a notification that opens MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private NotificationManager deliver(Intent message) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The action and package make queryIntentServices resolve against this app's manifest.
        // Exactly one matching service is required; its class is loaded by name and started with
        // startCommand(0, 1).
        message.setAction("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(message, 0);
        assertEquals(1, services.size());
        Class<? extends Service> cls = Class.forName(services.get(0).serviceInfo.name).asSubclass(Service.class);
        Robolectric.buildService(cls, message).create().startCommand(0, 1);
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void notificationMessagePostsNotificationOpeningMainActivity() throws Exception {
        Intent message = new Intent()
                .putExtra("gcm.notification.body", "Soalan baharu telah ditambah")
                .putExtra("jenis", "kemas_kini");
        NotificationManager manager = deliver(message);

        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Soalan baharu telah ditambah",
                posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent gives the intent held inside the PendingIntent, so its target and extra
        // can be checked without firing it.
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("Y", opens.getStringExtra("fcm_notification"));
    }

    @Test
    public void dataOnlyMessagePostsNothing() throws Exception {
        // Same data extra as the first test, but no notification body.
        NotificationManager manager = deliver(new Intent().putExtra("jenis", "kemas_kini"));

        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
