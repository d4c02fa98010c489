/*
 * Schedules the app's wake-up broadcasts with AlarmManager and handles them when they fire.
 * rescheduleAlarms first cancels every PendingIntent it manages. It then reads AlarmSettings and
 * AdConfig and arms exactly one mode: a daily reminder sent to LocalPushReceiver when the alarm is
 * off, one daily alarm, or seven weekly alarms, one per weekday. Both alarm modes target this
 * receiver, whose onReceive opens AlarmActivity and also posts a full-screen notification.
 * rescheduleInBackground runs the same rebuild on a new thread.
 */
package com.soltetix.angel.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.soltetix.angel.AndroidApp;
import com.soltetix.angel.R;
import com.soltetix.angel.activities.AlarmActivity;

import h5.AppUtils;
import util.AdConfig;

import alarm.AlarmSettings;

import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Fixed ID, so a new alarm notification replaces an earlier one and other code can cancel it
     * by this value.
     */
    public static final int ALARM_NOTIFICATION_ID = 2;

    /**
     * Package-private entry point that runs synchronously on the caller's thread, unlike
     * rescheduleInBackground.
     */
    static void reschedule() {
        rescheduleAlarms();
    }

    /**
     * Rebuilds the whole schedule from scratch, so it can be called again after any settings
     * change. Any Throwable ends it silently, and whatever was already cancelled or set before
     * that point stays that way.
     */
    private static void rescheduleAlarms() {
        try {
            AlarmSettings settings = AlarmSettings.getInstance();
            Context context = AndroidApp.Companion.getInstance();
            Intent intent = new Intent(context, AlarmReceiver.class);
            // The push and alarm intents both use request code 0 but name different receivers, so
            // the system treats their PendingIntents as distinct.
            Intent pushIntent = new Intent(context, LocalPushReceiver.class);
            PendingIntent pushAlarmIntent = PendingIntent.getBroadcast(context, 0, pushIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // Request codes 1 to 7 give each weekday its own PendingIntent; with one shared code,
            // each set call would replace the previous day's alarm.
            PendingIntent monday = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PendingIntent tuesday = PendingIntent.getBroadcast(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PendingIntent wednesday = PendingIntent.getBroadcast(context, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PendingIntent thursday = PendingIntent.getBroadcast(context, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PendingIntent friday = PendingIntent.getBroadcast(context, 5, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PendingIntent saturday = PendingIntent.getBroadcast(context, 6, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PendingIntent sunday = PendingIntent.getBroadcast(context, 7, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (manager != null) {
                // Cancel every slot before arming one mode, so that switching modes, say from
                // weekly to daily, leaves no stale alarm from the old mode.
                manager.cancel(pushAlarmIntent);
                manager.cancel(pendingIntent);
                manager.cancel(monday);
                manager.cancel(tuesday);
                manager.cancel(wednesday);
                manager.cancel(thursday);
                manager.cancel(friday);
                manager.cancel(saturday);
                manager.cancel(sunday);
            }

            // With the alarm off, only the daily local push is armed, at the configured time or at
            // 8:30 when AdConfig has no value.
            if (!settings.isShowAlarm()) {
                if (manager != null) {
                    int hour = AdConfig.getInstance().getInt("push_hour", 8);
                    int minute = AdConfig.getInstance().getInt("push_minute", 30);

                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.HOUR_OF_DAY, hour);
                    calendar.set(Calendar.MINUTE, minute);
                    // A time already passed today moves to tomorrow: at 9:00 with a target of
                    // 8:30, the first trigger is tomorrow at 8:30 instead of firing at once.
                    if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
                        calendar.add(Calendar.DATE, 1);
                    }

                    // Inexact repeating lets the system shift delivery to batch wake-ups, so the
                    // push may arrive later than the set minute.
                    manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pushAlarmIntent);
                }
                // Returns even when manager is null, so no alarm path runs while the alarm is off.
                return;
            }

            // Without the customized flag, one time applies to every day; with it, each weekday
            // has its own hour and minute.
            if (!AdConfig.getInstance().getBoolean("settings_customized_alarm")) {
                if (manager != null) {
                    int hour = settings.getTimeOfAlarmHour();
                    int minute = settings.getTimeOfAlarmMinute();

                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.HOUR_OF_DAY, hour);
                    calendar.set(Calendar.MINUTE, minute);
                    if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
                        calendar.add(Calendar.DATE, 1);
                    }

                    manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
                }
            } else {
                // One weekly alarm per day of the week
                if (manager != null) {
                    int mondayHour = settings.getMondayHour();
                    int mondayMinute = settings.getMondayMinute();

                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.HOUR_OF_DAY, mondayHour);
                    calendar.set(Calendar.MINUTE, mondayMinute);
                    // Setting DAY_OF_WEEK moves the date to that weekday within the current
                    // calendar week, which may be earlier than today. For example, on Wednesday at
                    // 10:00, Monday 7:00 resolves to this week's Monday. That time is in the past,
                    // so the check below moves it 7 days on, to next Monday.
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                    if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
                        calendar.add(Calendar.DATE, 7);
                    }

                    // A seven-day interval repeats each weekday alarm once a week.
                    manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, monday);

                    int tuesdayHour = settings.getTuesdayHour();
                    int tuesdayMinute = settings.getTuesdayMinute();

                    Calendar calendar2 = Calendar.getInstance();
                    calendar2.set(Calendar.SECOND, 0);
                    calendar2.set(Calendar.HOUR_OF_DAY, tuesdayHour);
                    calendar2.set(Calendar.MINUTE, tuesdayMinute);
                    calendar2.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                    if (calendar2.getTimeInMillis() < System.currentTimeMillis()) {
                        calendar2.add(Calendar.DATE, 7);
                    }

                    manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar2.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, tuesday);

                    int wednesdayHour = settings.getWednesdayHour();
                    int wednesdayMinute = settings.getWednesdayMinute();

                    Calendar calendar3 = Calendar.getInstance();
                    calendar3.set(Calendar.SECOND, 0);
                    calendar3.set(Calendar.HOUR_OF_DAY, wednesdayHour);
                    calendar3.set(Calendar.MINUTE, wednesdayMinute);
                    calendar3.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                    if (calendar3.getTimeInMillis() < System.currentTimeMillis()) {
                        calendar3.add(Calendar.DATE, 7);
                    }

                    manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar3.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, wednesday);

                    int thursdayHour = settings.getThursdayHour();
                    int thursdayMinute = settings.getThursdayMinute();

                    Calendar calendar4 = Calendar.getInstance();
                    calendar4.set(Calendar.SECOND, 0);
                    calendar4.set(Calendar.HOUR_OF_DAY, thursdayHour);
                    calendar4.set(Calendar.MINUTE, thursdayMinute);
                    calendar4.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                    if (calendar4.getTimeInMillis() < System.currentTimeMillis()) {
                        calendar4.add(Calendar.DATE, 7);
                    }

                    manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar4.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, thursday);

                    int fridayHour = settings.getFridayHour();
                    int fridayMinute = settings.getFridayMinute();

                    Calendar calendar5 = Calendar.getInstance();
                    calendar5.set(Calendar.SECOND, 0);
                    calendar5.set(Calendar.HOUR_OF_DAY, fridayHour);
                    calendar5.set(Calendar.MINUTE, fridayMinute);
                    calendar5.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                    if (calendar5.getTimeInMillis() < System.currentTimeMillis()) {
                        calendar5.add(Calendar.DATE, 7);
                    }

                    manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar5.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, friday);

                    int saturdayHour = settings.getSaturdayHour();
                    int saturdayMinute = settings.getSaturdayMinute();

                    Calendar calendar6 = Calendar.getInstance();
                    calendar6.set(Calendar.SECOND, 0);
                    calendar6.set(Calendar.HOUR_OF_DAY, saturdayHour);
                    calendar6.set(Calendar.MINUTE, saturdayMinute);
                    calendar6.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                    if (calendar6.getTimeInMillis() < System.currentTimeMillis()) {
                        calendar6.add(Calendar.DATE, 7);
                    }

                    manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar6.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, saturday);

                    int sundayHour = settings.getSundayHour();
                    int sundayMinute = settings.getSundayMinute();

                    Calendar calendar7 = Calendar.getInstance();
                    calendar7.set(Calendar.SECOND, 0);
                    calendar7.set(Calendar.HOUR_OF_DAY, sundayHour);
                    calendar7.set(Calendar.MINUTE, sundayMinute);
                    // The same steps repeat for every day. Whether Sunday lands before or after
                    // today depends on the calendar's first day of the week. Either way, the
                    // seven-day shift below keeps the first trigger within the coming week.
                    calendar7.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                    if (calendar7.getTimeInMillis() < System.currentTimeMillis()) {
                        calendar7.add(Calendar.DATE, 7);
                    }

                    manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar7.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, sunday);
                }
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Returns at once and rebuilds the schedule on a new thread, so callers cannot tell when it
     * finishes; a failure to start the thread is ignored.
     */
    public static void rescheduleInBackground() {
        try {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    reschedule();
                }
            };
            thread.start();
        } catch (Throwable t) {
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs for the daily alarm and for every weekday alarm, since all of them target this
        // receiver with the same Intent.
        Intent alarmIntent = new Intent(context, AlarmActivity.class);
        // The extra is the string true under the key internal, not a boolean.
        alarmIntent.putExtra("internal", "true");
        // NEW_TASK is required because a receiver's Context is not an Activity.
        alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(alarmIntent);

        // Android 10 and later block that start while the app is in the background; this
        // notification's full-screen intent then shows AlarmActivity, which clears it.
        PendingIntent alarmScreen = PendingIntent.getActivity(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Posted on the channel with ID Alarm. High priority and the alarm category mark it as an
        // urgent alarm. The content intent and the full-screen intent share one PendingIntent, so
        // tapping the notification and the full-screen launch open the same AlarmActivity.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Alarm")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(AppUtils.getString(R.string.app_name))
                .setContentText(AppUtils.getString(R.string.main_text))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setContentIntent(alarmScreen)
                .setFullScreenIntent(alarmScreen, true);
        NotificationManagerCompat.from(context).notify(ALARM_NOTIFICATION_ID, builder.build());
    }

}
