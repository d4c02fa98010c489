/*
 * Robolectric tests of alarm scheduling and of what a fired alarm does. By default one daily
 * LocalPushReceiver alarm is set at 8:30 with request code 0; with the alarm shown it is one daily
 * AlarmReceiver alarm at the chosen time, and with the customized alarm seven weekly ones, codes 1
 * to 7 for Monday to Sunday, each with its own time. A fired alarm starts AlarmActivity, posts a
 * full-screen notification as a fallback, and plays the saved ringtone on the alarm stream until
 * the screen is tapped. reschedule returns the alarms left after each pass.
 */
package com.soltetix.angel.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.WindowManager;

import ads.AdNetwork;
import alarm.AlarmSettings;
import com.soltetix.angel.AndroidApp;
import com.soltetix.angel.R;
import com.soltetix.angel.Sounds;
import com.soltetix.angel.activities.AlarmActivity;
import util.AdConfig;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    private static List<ScheduledAlarm> reschedule() {
        // Each pass replaces the earlier alarms, so the list holds only the current mode's alarms.
        AlarmReceiver.reschedule();
        AlarmManager manager = (AlarmManager) AndroidApp.Companion.getInstance().getSystemService(Context.ALARM_SERVICE);
        return shadowOf(manager).getScheduledAlarms();
    }

    /** Checks the alarm's target, request code, time of day and repeat, and that it is the next one. */
    private static void assertAlarm(ScheduledAlarm alarm, Class<?> receiver, int requestCode, int hour, int minute, long interval) {
        // The saved intent inside the PendingIntent names the receiver that will get the alarm.
        assertEquals(receiver.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(requestCode, shadowOf(alarm.operation).getRequestCode());
        assertEquals(interval, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
        long now = System.currentTimeMillis();
        // The trigger may be at most a minute in the past and at most one interval ahead, 24 hours
        // for daily and 7 days for weekly, so it is the next occurrence.
        assertTrue(alarm.getTriggerAtMs() >= now - 60000 && alarm.getTriggerAtMs() <= now + interval);
    }

    @Test
    public void eachModeLeavesOnlyItsOwnAlarms() {
        List<ScheduledAlarm> alarms = reschedule();
        assertEquals(1, alarms.size());
        assertAlarm(alarms.get(0), LocalPushReceiver.class, 0, 8, 30, AlarmManager.INTERVAL_DAY);

        AdConfig config = AdConfig.getInstance();
        config.putBoolean("settings_show_alarm", true);
        config.putInt("settings_time_of_alarm_hour", 6);
        config.putInt("settings_time_of_alarm_min", 15);
        alarms = reschedule();
        assertEquals(1, alarms.size());
        assertAlarm(alarms.get(0), AlarmReceiver.class, 0, 6, 15, AlarmManager.INTERVAL_DAY);

        config.putBoolean("settings_customized_alarm", true);
        config.putInt("settings_customized_alarm_friday_hour", 9);
        alarms = reschedule();
        assertEquals(7, alarms.size());
        int[] days = {Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY,
                Calendar.SATURDAY, Calendar.SUNDAY};
        for (ScheduledAlarm alarm : alarms) {
            int code = shadowOf(alarm.operation).getRequestCode();
            // Only Friday's hour was changed, so code 5 rings at 9:30 and the others keep 8:30;
            // the minute is never set and stays 30.
            assertAlarm(alarm, AlarmReceiver.class, code, code == 5 ? 9 : 8, 30, 7 * AlarmManager.INTERVAL_DAY);
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            // Code 5 maps to days[4], which is Friday.
            assertEquals(days[code - 1], at.get(Calendar.DAY_OF_WEEK));
        }

        // Turning the alarm off goes back to the single push alarm even though the customized flag
        // is still true.
        config.putBoolean("settings_show_alarm", false);
        alarms = reschedule();
        assertEquals(1, alarms.size());
        assertAlarm(alarms.get(0), LocalPushReceiver.class, 0, 8, 30, AlarmManager.INTERVAL_DAY);
    }

    @Test
    public void aFiredAlarmPlaysTheSavedRingtoneOnTheAlarmStreamUntilTapped() {
        Sounds.install();
        AlarmSettings.getInstance().stopPlayback();
        // Sound is off, yet the alarm still rings, so the ringtone does not follow settings_sound.
        AdConfig.getInstance().putBoolean("settings_sound", false);
        AdConfig.getInstance().putString("settings_alarm_ringtone", "Amza");
        AndroidApp app = AndroidApp.Companion.getInstance();
        // An app-open ad is loaded, so the later check that no dialog shows proves the alarm
        // screen does not display it.
        AdNetwork.provide(AdNetwork.Format.APP_OPEN);
        app.loadAppOpenAd(null);

        new AlarmReceiver().onReceive(app, new Intent());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmActivity.class.getName(), started.getComponent().getClassName());
        // NEW_TASK is required because the start comes from a receiver and not from an activity.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Android 10 and later block that start from the background: the full-screen notification opens it.
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Notification fallback = shadowOf(notifications).getNotification(AlarmReceiver.ALARM_NOTIFICATION_ID);
        assertEquals("Alarm", fallback.getChannelId());
        // filterEquals compares action, data, type, component and categories, not extras.
        assertTrue(started.filterEquals(shadowOf(fallback.fullScreenIntent).getSavedIntent()));

        AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class, started).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        // Opening the alarm screen removes the fallback notification.
        assertEquals(0, shadowOf(notifications).size());
        int flags = alarm.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // The newest player is the one the alarm screen created.
        MediaPlayer player = Sounds.players.get(Sounds.players.size() - 1);
        assertEquals(Sounds.raw(R.raw.amza), shadowOf(player).getDataSource());
        assertEquals(AudioManager.STREAM_ALARM, shadowOf(player).getTheAudioStreamType());
        // Sounds records the stream each player was loaded on, which confirms the stream was set
        // at load time.
        assertEquals(AudioManager.STREAM_ALARM, (int) Sounds.loadedOnStream.get(player));
        assertTrue(player.isPlaying());

        alarm.findViewById(R.id.root).performClick();
        // A tap anywhere on the root stops playback.
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());
    }
}
