/*
 * Posts the daily reminder notification that AlarmReceiver schedules when the alarm is off;
 * tapping it opens SplashActivity.
 */
package com.soltetix.angel.service;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.soltetix.angel.R;
import com.soltetix.angel.activities.SplashActivity;

import h5.AppUtils;
import h5.RandomUtil;

public class LocalPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String text = AppUtils.getString(R.string.what_angel_will_be_n_yours_today);
            // When RandomUtil.randomInt(0, 1) returns 0, the main text replaces the default
            // message, so the reminder varies between two texts.
            if (RandomUtil.randomInt(0, 1) == 0) {
                text = AppUtils.getString(R.string.main_text);
            }

            Intent splashIntent = new Intent(context, SplashActivity.class);
            // CLEAR_TOP closes any activities above an existing SplashActivity in the task instead
            // of stacking another one on top.
            splashIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, splashIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Angels")
                    .setAutoCancel(true)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(AppUtils.getString(R.string.app_name))
                    .setContentText(text)
                    .setDefaults(5)
                    .setContentIntent(pendingIntent)
                    .setTicker("");

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            // Nothing is posted when the app's notifications are turned off, and the fixed ID 1
            // makes each new reminder replace the last one.
            if (notificationManager.areNotificationsEnabled()) {
                notificationManager.notify(0x1, builder.build());
            }
        } catch (Throwable t) {
        }
    }

}
