/*
 * Robolectric tests of the push receiver. Two pushes leave one notification with id 1 on the
 * "Angels" channel, titled with the app name and carrying one of two texts. It cancels itself when
 * tapped and opens SplashActivity through an immutable PendingIntent. With notifications turned
 * off, nothing is posted.
 */
package com.soltetix.angel.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.soltetix.angel.AndroidApp;
import com.soltetix.angel.R;
import com.soltetix.angel.activities.SplashActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPendingIntent;

@RunWith(RobolectricTestRunner.class)
public class LocalPushReceiverTest {
    private final AndroidApp app = AndroidApp.Companion.getInstance();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);

    @Test
    public void aPushPostsOneNotificationThatOpensTheSplash() {
        new LocalPushReceiver().onReceive(app, new Intent());
        // The second push reuses id 1 and replaces the first notification instead of adding
        // another.
        new LocalPushReceiver().onReceive(app, new Intent());

        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = shadowOf(manager).getNotification(1);
        assertNotNull(manager.getNotificationChannel("Angels"));
        assertEquals("Angels", notification.getChannelId());
        assertEquals(app.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        String text = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        // The text is one of two strings, so either is accepted; the message names the text
        // actually found.
        assertTrue(text, text.equals(app.getString(R.string.main_text))
                || text.equals(app.getString(R.string.what_angel_will_be_n_yours_today)));
        assertEquals(R.drawable.ic_notification, notification.getSmallIcon().getResId());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);

        ShadowPendingIntent tap = shadowOf(notification.contentIntent);
        assertTrue(tap.isActivity());
        // Immutable, so the receiving app cannot change the intent that opens the splash.
        assertTrue(tap.isImmutable());
        assertEquals(SplashActivity.class.getName(), tap.getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void nothingIsPostedWhileNotificationsAreOff() {
        shadowOf(manager).setNotificationsEnabled(false);
        new LocalPushReceiver().onReceive(app, new Intent());
        // Checked against the shadow's count of posted notifications.
        assertEquals(0, shadowOf(manager).size());
    }
}
