/*
 * Alarm screen built on MainActivity in alarm mode: it shows over the lock screen, turns and keeps
 * the screen on, and stops playback when the root view is tapped.
 */
package com.soltetix.angel.activities;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.NotificationManagerCompat;

import com.soltetix.angel.R;
import com.soltetix.angel.service.AlarmReceiver;

public class AlarmActivity extends MainActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both flags must be set before super.onCreate, because MainActivity reads alarmMode there
        // to skip the app-open ad and play the selected ringtone, and with created already true
        // the banner ad load in setContentView is skipped.
        created = true;
        alarmMode = true;
        super.onCreate(savedInstanceState);

        try {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

            findViewById(R.id.root).setOnClickListener(this::onCloudClicked);
            // The alarm screen is up: the fallback notification that opens it is no longer needed.
            NotificationManagerCompat.from(this).cancel(AlarmReceiver.ALARM_NOTIFICATION_ID);
        } catch (Throwable throwable) {
        }
    }

    private void onCloudClicked(View view) {
        stopAlarm();
    }
}
