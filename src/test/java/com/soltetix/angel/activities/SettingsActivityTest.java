/*
 * Robolectric tests of the settings screen. The switches write to AdConfig and keep their state on
 * a reopened screen, and turning on the customized alarm shows the day list and sets seven weekly
 * alarms in the background. The ringtone chooser saves only on OK. The single alarm time can be
 * picked only while the alarm is not customized, and each day's time goes to its own keys and its
 * own row. The helpers open the screen with the main looper drained, read the data binding off the
 * root view's tag, and drive the latest time picker.
 */
package com.soltetix.angel.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.soltetix.angel.AndroidApp;
import com.soltetix.angel.R;
import app.ui.binding.SettingsBinding;
import util.AdConfig;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Before
    public void use24HourTime() {
        // Runs before each test so picked times read in 24-hour form, such as "06:45" and "19:05",
        // whatever the locale would choose.
        ShadowSettings.set24HourTimeFormat(true);
    }

    private static SettingsActivity open() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Runs the work the activity posted during setup, so the views already show the saved
        // values when the assertions read them.
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    /** The screen's binding, which its root view holds. */
    private static SettingsBinding binding(SettingsActivity settings) {
        // The content frame's first child is the layout root, and the binding is kept in its tag;
        // the cast fails if the tag holds anything else.
        return (SettingsBinding) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0).getTag();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Sets the time in the time picker that is showing and confirms it. */
    private static void pickTime(int hour, int minute) {
        // The latest dialog has to be a TimePickerDialog, so call this only right after tapping a
        // time field.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        // The positive button hands the picked time to the screen's listener; idling afterwards
        // lets any posted follow-up work finish.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the background rescheduling to set the seven weekly alarms (request codes 1 to 7). */
    private static boolean weeklyAlarmsScheduled() throws InterruptedException {
        // The app's alarm manager, where the rescheduling sets its alarms.
        AlarmManager manager = (AlarmManager) AndroidApp.Companion.getInstance().getSystemService(Context.ALARM_SERVICE);
        // The rescheduling runs off the main thread, so this polls up to 200 times with 10 ms
        // sleeps, about two seconds, and then gives up with false.
        for (int i = 0; i < 200; i++) {
            Set<Integer> codes = new HashSet<>();
            for (ScheduledAlarm alarm : shadowOf(manager).getScheduledAlarms()) {
                codes.add(shadowOf(alarm.operation).getRequestCode());
            }
            // containsAll lets alarms with other request codes be present without failing the
            // check.
            if (codes.containsAll(Set.of(1, 2, 3, 4, 5, 6, 7))) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    @Test
    public void theSwitchesShowAndKeepTheirSettings() throws Exception {
        SettingsActivity settings = open();
        SwitchCompat sound = settings.findViewById(R.id.settings_sound);
        SwitchCompat showAlarm = settings.findViewById(R.id.settings_allow_alarm);
        SwitchCompat customized = settings.findViewById(R.id.settings_customized_alarm);
        // Defaults: sound on, alarm off, customized off, and the day list hidden.
        assertTrue(sound.isChecked());
        assertFalse(showAlarm.isChecked());
        assertFalse(customized.isChecked());
        assertEquals(View.GONE, settings.findViewById(R.id.scrollView).getVisibility());

        sound.performClick();
        showAlarm.performClick();
        customized.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AdConfig config = AdConfig.getInstance();
        // Read with a default of true, so false can only come from a stored false.
        assertFalse(config.getBoolean("settings_sound", true));
        assertTrue(config.getBoolean("settings_show_alarm"));
        assertTrue(config.getBoolean("settings_customized_alarm"));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.scrollView).getVisibility());

        // Turning the customized alarm on is what starts the background rescheduling waited for
        // here.
        assertTrue(weeklyAlarmsScheduled());

        // A new activity reads AdConfig afresh, so these checked states come from storage and not
        // from the first screen's views.
        SettingsActivity reopened = open();
        assertFalse(((SwitchCompat) reopened.findViewById(R.id.settings_sound)).isChecked());
        assertTrue(((SwitchCompat) reopened.findViewById(R.id.settings_allow_alarm)).isChecked());
        assertTrue(((SwitchCompat) reopened.findViewById(R.id.settings_customized_alarm)).isChecked());
    }

    @Test
    public void okSavesThePickedRingtoneAndCancelKeepsTheSavedOne() {
        SettingsActivity settings = open();
        TextView ringtone = binding(settings).ringtoneName;
        // The default ringtone is "Angel", which is preselected at list position 0.
        assertEquals("Angel", text(ringtone));

        ringtone.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        // Taps list position 2, which the assertions below show is "Amza".
        dialog.getListView().performItemClick(null, 2, 2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK stores the name and updates the label together.
        assertEquals("Amza", AdConfig.getInstance().getString("settings_alarm_ringtone", null));
        assertEquals("Amza", text(ringtone));

        ringtone.performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The chooser reopens with the saved ringtone preselected.
        assertEquals(2, dialog.getListView().getCheckedItemPosition());
        dialog.getListView().performItemClick(null, 4, 4);
        // Cancel after tapping position 4 drops that choice, and both the stored name and the
        // label stay "Amza".
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Amza", AdConfig.getInstance().getString("settings_alarm_ringtone", null));
        assertEquals("Amza", text(ringtone));

        // OK with no tap after that cancelled preview keeps the preselected ringtone.
        ringtone.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Amza", AdConfig.getInstance().getString("settings_alarm_ringtone", null));
    }

    @Test
    public void theAlarmTimeIsPickedOnlyWhileTheAlarmIsNotCustomized() {
        SettingsActivity settings = open();
        TextView alarmTime = binding(settings).timeOfAlarmTime;
        alarmTime.performClick();
        // 6:45 is shown zero-padded as "06:45", and the hour goes to settings_time_of_alarm_hour.
        pickTime(6, 45);
        assertEquals("06:45", text(alarmTime));
        assertEquals(6, AdConfig.getInstance().getInt("settings_time_of_alarm_hour"));

        // If a customized alarm's time field opened a picker, the latest dialog would change;
        // staying the same proves the tap did nothing.
        Dialog before = ShadowDialog.getLatestDialog();
        settings.findViewById(R.id.settings_customized_alarm).performClick();
        alarmTime.performClick();
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void eachDaysTimeIsSavedAndShownOnItsOwnRow() {
        // Set before the screen opens so it starts with the day list showing.
        AdConfig.getInstance().putBoolean("settings_customized_alarm", true);
        SettingsActivity settings = open();
        // On the default screen (320x470dp) the day list is at least one row high and Monday's row fits.
        View monday = (View) settings.findViewById(R.id.settings_monday).getParent();
        int[] at = new int[2];
        monday.getLocationInWindow(at);
        assertTrue(settings.findViewById(R.id.scrollView).getHeight() >= monday.getHeight());
        // The row's bottom edge has to lie inside the window, so Monday can be seen without
        // scrolling it into view.
        assertTrue(at[1] + monday.getHeight() <= settings.getWindow().getDecorView().getHeight());
        TextView saturday = binding(settings).saturdayTime;
        saturday.performClick();
        // 19:05 is stored as hour 19 and minute 5 under the Saturday keys.
        pickTime(19, 5);
        assertEquals(19, AdConfig.getInstance().getInt("settings_customized_alarm_saturday_hour"));
        assertEquals(5, AdConfig.getInstance().getInt("settings_customized_alarm_saturday_min"));
        assertEquals("19:05", text(saturday));
        // The untouched Thursday row keeps its label and the default time 08:30.
        assertEquals("Thursday", text(settings.findViewById(R.id.settings_thursday)));
        assertEquals("08:30", text(binding(settings).thursdayTime));
    }
}
