/*
 * Keeps alarm settings for a data-bound settings screen and plays alarm sounds. Time getters read
 * values from AdConfig with a default of 8:30, and formatTime turns each stored hour and minute
 * into display text. Each pick method opens a time picker seeded with the stored time (the
 * single-time picker only while per-day times are off). Its handler writes the new time back,
 * notifies bound views and calls AlarmReceiver.rescheduleInBackground. The ringtone dialog
 * previews rows through one shared MediaPlayer and saves the chosen label on OK, and playRingtone,
 * pausePlayback and stopPlayback share that player and the paused flag.
 */
package alarm;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.BaseObservable;

import com.soltetix.angel.AndroidApp;
import com.soltetix.angel.R;
import com.soltetix.angel.service.AlarmReceiver;

import util.AdConfig;
import h5.RandomUtil;

import java.util.ArrayList;
import java.util.List;

public class AlarmSettings extends BaseObservable {
    /**
     * Set only by pausePlayback when the player was actually playing, and cleared by stopPlayback;
     * while it is true, playRingtone resumes the existing player.
     */
    private boolean paused = false;
    /**
     * Row of the open ringtone dialog: pickRingtone seeds it with the saved row, each tap updates
     * it, and OK persists the label at this index.
     */
    private int ringtoneIndex = 0;
    /**
     * One player shared by previews, alarm playback and random plays; starting another sound
     * releases the previous player first.
     */
    private MediaPlayer player;

    /**
     * Each pair holds a raw resource id (first), used to build the playback Uri, and a display
     * label (second). The label is both the dialog row text and the value persisted as the
     * selected ringtone. Array order gives the dialog row order and the index space for
     * ringtoneIndex.
     */
    private Pair[] ringtones = new Pair[] {
            new Pair<>(R.raw.angel, "Angel"),
            new Pair<>(R.raw.angels, "Angels"),
            new Pair<>(R.raw.amza, "Amza"),
            new Pair<>(R.raw.pedro_granda_angels, "Pedro angels"),
            new Pair<>(R.raw.positive_sounds, "Positive sounds"),
            new Pair<>(R.raw.uplifting_motivational_60, "Uplifting")
    };

    private static AlarmSettings instance;

    /**
     * Lazily created, unsynchronized singleton, so all callers share the same player, paused flag
     * and dialog row.
     */
    public static AlarmSettings getInstance() {
        if (instance == null) {
            instance = new AlarmSettings();
        }
        return instance;
    }

    private void onRingtoneCancel(DialogInterface dialogInterface, int i) {
        stopPlayback();
    }

    /**
     * A tap records the row so OK saves it, then previews it from the start on the music stream.
     * stopPlayback runs first and clears paused, so the preview is a new sound and not a resume of
     * an older one.
     */
    private void onRingtoneSelected(View view, DialogInterface dialogInterface, int i) {
        try {
            ringtoneIndex = i;
            stopPlayback();
            playRingtone(view.getContext(), ringtoneIndex, false);
        } catch (Throwable ignore) {
        }
    }

    /**
     * Saves before stopping; the saved value is the label at ringtoneIndex, which is the last
     * tapped row or the preselected one.
     */
    private void onRingtoneOk(DialogInterface dialogInterface, int i) {
        saveSelectedRingtone();
        stopPlayback();
    }

    /**
     * All weekday handlers follow the same pattern: store minute and hour under that day's keys,
     * notify bindings so the shown time refreshes, then reschedule with the new value. The keys
     * written must match the keys the day's getters read.
     */
    private void onFridayTimeSet(TimePicker timePicker, int hour, int minute) {
        AdConfig.getInstance().putInt("settings_customized_alarm_friday_min", minute);
        AdConfig.getInstance().putInt("settings_customized_alarm_friday_hour", hour);
        notifyPropertyChanged(2);
        AlarmReceiver.rescheduleInBackground();
    }

    private void onMondayTimeSet(TimePicker timePicker, int hour, int minute) {
        AdConfig.getInstance().putInt("settings_customized_alarm_monday_min", minute);
        AdConfig.getInstance().putInt("settings_customized_alarm_monday_hour", hour);
        notifyPropertyChanged(3);
        AlarmReceiver.rescheduleInBackground();
    }

    private void onSaturdayTimeSet(TimePicker timePicker, int hour, int minute) {
        AdConfig.getInstance().putInt("settings_customized_alarm_saturday_min", minute);
        AdConfig.getInstance().putInt("settings_customized_alarm_saturday_hour", hour);
        notifyPropertyChanged(4);
        AlarmReceiver.rescheduleInBackground();
    }

    private void onSundayTimeSet(TimePicker timePicker, int hour, int minute) {
        AdConfig.getInstance().putInt("settings_customized_alarm_sunday_min", minute);
        AdConfig.getInstance().putInt("settings_customized_alarm_sunday_hour", hour);
        notifyPropertyChanged(5);
        AlarmReceiver.rescheduleInBackground();
    }

    private void onThursdayTimeSet(TimePicker timePicker, int hour, int minute) {
        AdConfig.getInstance().putInt("settings_customized_alarm_thursday_min", minute);
        AdConfig.getInstance().putInt("settings_customized_alarm_thursday_hour", hour);
        notifyPropertyChanged(6);
        AlarmReceiver.rescheduleInBackground();
    }

    private void onTuesdayTimeSet(TimePicker timePicker, int hour, int minute) {
        AdConfig.getInstance().putInt("settings_customized_alarm_tuesday_min", minute);
        AdConfig.getInstance().putInt("settings_customized_alarm_tuesday_hour", hour);
        notifyPropertyChanged(7);
        AlarmReceiver.rescheduleInBackground();
    }

    private void onWednesdayTimeSet(TimePicker timePicker, int hour, int minute) {
        AdConfig.getInstance().putInt("settings_customized_alarm_wednesday_min", minute);
        AdConfig.getInstance().putInt("settings_customized_alarm_wednesday_hour", hour);
        notifyPropertyChanged(9);
        AlarmReceiver.rescheduleInBackground();
    }

    /**
     * Same pattern as the weekday handlers, but for the single alarm time that is used while
     * customization is off.
     */
    private void onAlarmTimeSet(TimePicker timePicker, int hour, int minute) {
        AdConfig.getInstance().putInt("settings_time_of_alarm_min", minute);
        AdConfig.getInstance().putInt("settings_time_of_alarm_hour", hour);
        notifyPropertyChanged(11);
        AlarmReceiver.rescheduleInBackground();
    }

    /**
     * Parameters come minutes first, then hour. On a 12-hour clock, hour 15 and minutes 5 give
     * "03:05 PM", and on a 24-hour clock they give "15:05". Hour 12 is not reduced, so noon reads
     * "12:00 PM".
     */
    private String formatTime(int minutes, int hour) {
        // Taken from the 0–23 hour before it is shifted; after the shift 15 becomes 3, which would
        // otherwise read as AM.
        boolean pm = hour >= 12;

        String time;

        if (!DateFormat.is24HourFormat(AndroidApp.Companion.getInstance()) && hour > 12) {
            hour = hour - 12;
        } else if (!DateFormat.is24HourFormat(AndroidApp.Companion.getInstance()) && hour == 0) {
            // The midnight hour reads 12 on a 12-hour clock, so 0:30 gives "12:30 AM".
            hour = 12;
        }


        // Hours are padded to two digits on both clocks, so 9 shows as "09".
        if (hour < 10) {
            time = "" + "0" + hour;
        } else {
            time = "" + hour;
        }


        if (minutes < 10) {
            time += ":" + "0" + minutes;
        } else {
            time += ":" + minutes;
        }


        if (!DateFormat.is24HourFormat(AndroidApp.Companion.getInstance())) {
            if (pm) {
                time += " PM";
            } else {
                time += " AM";
            }
        }
        return time;
    }

    /**
     * When paused, the existing player is resumed and the ringtoneIndex and isAlarm arguments are
     * ignored. A sound that fails to load throws here and is only logged.
     */
    private void playRingtone(Context context, int ringtoneIndex, boolean isAlarm) {
        try {
            // A paused player is resumed instead of being recreated
            if (paused) {
                if (player != null) {
                    player.start();
                }
                return;
            }

            if (player != null) {
                player.release();
            }
            player = new MediaPlayer();
            // Alarms use the alarm stream so they follow the alarm volume; previews and random
            // plays use the music stream. The stream is set before prepare, the last point at
            // which it still takes effect.
            if (isAlarm) {
                player.setAudioStreamType(AudioManager.STREAM_ALARM);
            } else {
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            player.setDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + ringtones[ringtoneIndex].first));
            player.prepare();
            player.seekTo(0);
            player.start();
        } catch (Throwable t) {
            Log.e("error", t.getMessage());
        }
    }

    /**
     * Maps the persisted label back to an array position. Any label not in the array falls back to
     * row 0.
     */
    private int indexOfSelectedRingtone() {
        try {
            String name = getRingtoneName();
            int ii = 0;

            for (Pair row: ringtones) {
                if (row.second.equals(name)) {
                    return ii;
                }
                ii += 1;
            }
        } catch (Throwable ignore) {
        }
        return 0;
    }

    /**
     * Persists the label rather than the index, so reordering the array keeps the user's choice as
     * long as the label still exists.
     */
    private void saveSelectedRingtone() {
        try {
            AdConfig.getInstance().putString("settings_alarm_ringtone", (String) ringtones[ringtoneIndex].second);
            notifyPropertyChanged(1);
        } catch (Throwable ignore) {
        }
    }

    /**
     * The dialog follows the device's 12/24-hour setting, the same setting formatTime checks.
     */
    private void showTimePicker(Context context, int hour, int minutes, TimePickerDialog.OnTimeSetListener listener) {
        new TimePickerDialog(context, listener, hour, minutes, DateFormat.is24HourFormat(context)).show();
    }

    public int getSaturdayHour() {
        return AdConfig.getInstance().getInt("settings_customized_alarm_saturday_hour", 8);
    }

    public int getSaturdayMinute() {
        return AdConfig.getInstance().getInt("settings_customized_alarm_saturday_min", 30);
    }

    public String getSundayTime() {
        return formatTime(getSundayMinute(), getSundayHour());
    }

    public int getSundayHour() {
        return AdConfig.getInstance().getInt("settings_customized_alarm_sunday_hour", 8);
    }


    public int getSundayMinute() {
        return AdConfig.getInstance().getInt("settings_customized_alarm_sunday_min", 30);
    }

    public String getThursdayTime() {
        return formatTime(getThursdayMinute(), getThursdayHour());
    }


    public int getThursdayHour() {
        return AdConfig.getInstance().getInt("settings_customized_alarm_thursday_hour", 8);
    }

    public int getThursdayMinute() {
        return AdConfig.getInstance().getInt("settings_customized_alarm_thursday_min", 30);
    }

    public String getTuesdayTime() {
        return formatTime(getTuesdayMinute(), getTuesdayHour());
    }

    public int getTuesdayHour() {
        return AdConfig.getInstance().getInt("settings_customized_alarm_tuesday_hour", 8);
    }


    public int getTuesdayMinute() {
        return AdConfig.getInstance().getInt("settings_customized_alarm_tuesday_min", 30);
    }


    /**
     * Bound visibility of the per-day rows: VISIBLE when customization is on, GONE otherwise, so
     * hidden rows take no layout space.
     */
    public int getCustomAlarmVisibility() {
        if (AdConfig.getInstance().getBoolean("settings_customized_alarm")) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }




    public String getWednesdayTime() {
        return formatTime(getWednesdayMinute(), getWednesdayHour());
    }


    public int getWednesdayHour() {
        return AdConfig.getInstance().getInt("settings_customized_alarm_wednesday_hour", 8);
    }

    public int getWednesdayMinute() {
        return AdConfig.getInstance().getInt("settings_customized_alarm_wednesday_min", 30);
    }


    public boolean isShowAlarm() {
        return AdConfig.getInstance().getBoolean("settings_show_alarm");
    }

    public boolean isSoundEnabled() {
        // Sound defaults to on. The other boolean settings here use the default of AdConfig's
        // one-argument getBoolean.
        return AdConfig.getInstance().getBoolean("settings_sound", true);
    }

    public String getTimeOfAlarmTime() {
        return formatTime(getTimeOfAlarmMinute(), getTimeOfAlarmHour());
    }

    public int getTimeOfAlarmHour() {
        return AdConfig.getInstance().getInt("settings_time_of_alarm_hour", 8);
    }

    public int getTimeOfAlarmMinute() {
        return AdConfig.getInstance().getInt("settings_time_of_alarm_min", 30);
    }

    /**
     * Each weekday pick method seeds the picker with the stored time (8:30 if none) and routes the
     * result to that day's handler.
     */
    public void pickFridayTime(View view) {
        int minute = getFridayMinute();
        int hour = getFridayHour();

        showTimePicker(view.getContext(), hour, minute, this::onFridayTimeSet);
    }

    public void pickMondayTime(View view) {
        int minute = getMondayMinute();
        int hour = getMondayHour();

        showTimePicker(view.getContext(), hour, minute, this::onMondayTimeSet);
    }

    public void pickSaturdayTime(View view) {
        int minute = getSaturdayMinute();
        int hour = getSaturdayHour();

        showTimePicker(view.getContext(), hour, minute, this::onSaturdayTimeSet);
    }

    public void pickSundayTime(View view) {
        int minute = getSundayMinute();
        int hour = getSundayHour();

        showTimePicker(view.getContext(), hour, minute, this::onSundayTimeSet);
    }

    public void pickThursdayTime(View view) {
        int minute = getThursdayMinute();
        int hour = getThursdayHour();

        showTimePicker(view.getContext(), hour, minute, this::onThursdayTimeSet);
    }

    public void pickTuesdayTime(View view) {
        int minute = getTuesdayMinute();
        int hour = getTuesdayHour();

        showTimePicker(view.getContext(), hour, minute, this::onTuesdayTimeSet);
    }

    public void pickWednesdayTime(View view) {
        int minute = getWednesdayMinute();
        int hour = getWednesdayHour();

        showTimePicker(view.getContext(), hour, minute, this::onWednesdayTimeSet);
    }

    /**
     * While customization is on, the single time is not used, so no picker is shown.
     */
    public void pickAlarmTime(View view) {
        if (!AdConfig.getInstance().getBoolean("settings_customized_alarm")) {
            int minute = getTimeOfAlarmMinute();
            int hour = getTimeOfAlarmHour();

            showTimePicker(view.getContext(), hour, minute, this::onAlarmTimeSet);
        }
    }

    /**
     * Collects the labels and finds the row matching the saved label (row 0 if none matches) to
     * preselect it. Cancel only stops playback, so the saved ringtone stays unchanged.
     */
    public void pickRingtone(View view) {
        String selected = getRingtoneName();
        List<String> ringtoneNames = new ArrayList<>();
        int selectedIndex = 0;
        int index = 0;

        for (Pair row: ringtones) {
            ringtoneNames.add((String) row.second);
            if (row.second.equals(selected)) {
                selectedIndex = index;
            }
            index += 1;
        }

        CharSequence[] array = new CharSequence[ringtoneNames.size()];
        ringtoneNames.toArray(array);
        // OK without a tap saves the preselected row, not an earlier dialog's last tap.
        ringtoneIndex = selectedIndex;

        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());

        builder.setTitle("Select ringtone");
        builder.setSingleChoiceItems(array, selectedIndex, (dialogInterface, i) -> onRingtoneSelected(view, dialogInterface, i));
        builder.setPositiveButton("OK", (dialogInterface, i) -> onRingtoneOk(dialogInterface, i));
        builder.setNegativeButton("Cancel", (dialogInterface, i) -> onRingtoneCancel(dialogInterface, i));
        builder.create().show();
    }

    /**
     * Only a player that is currently playing gets paused and sets the flag. A stopped or absent
     * player leaves the flag as it is, so the next play starts fresh.
     */
    public void pausePlayback() {
        try {
            if (player != null && player.isPlaying()) {
                player.pause();
                paused = true;
            }
        } catch (Throwable ignore) {
        }
    }

    public String getRingtoneName() {
        return AdConfig.getInstance().getString("settings_alarm_ringtone", "Angel");
    }

    /**
     * Alarm playback uses the persisted ringtone on the alarm stream.
     */
    public void playSelectedRingtone(Context context) {
        playRingtone(context, indexOfSelectedRingtone(), true);
    }

    /**
     * Picks an index through RandomUtil with bounds 0 and the last array index, and plays it on
     * the music stream.
     */
    public void playRandomRingtone(Context context) {
        int index = RandomUtil.randomInt(0, ringtones.length - 1);
        playRingtone(context, index, false);
    }

    public boolean isCustomizedAlarm() {
        return AdConfig.getInstance().getBoolean("settings_customized_alarm");
    }

    public String getFridayTime() {
        return formatTime(getFridayMinute(), getFridayHour());
    }

    /**
     * Switches between per-day times and the single time, notifies bindings so dependent views
     * refresh, and reschedules.
     */
    public void setCustomizedAlarm(boolean isChecked) {
        AdConfig.getInstance().putBoolean("settings_customized_alarm", isChecked);
        notifyPropertyChanged(8);
        AlarmReceiver.rescheduleInBackground();
    }

    public int getFridayHour() {
        return AdConfig.getInstance().getInt("settings_customized_alarm_friday_hour", 8);
    }

    public void setShowAlarm(boolean isChecked) {
        AdConfig.getInstance().putBoolean("settings_show_alarm", isChecked);
        AlarmReceiver.rescheduleInBackground();
    }

    public int getFridayMinute() {
        return AdConfig.getInstance().getInt("settings_customized_alarm_friday_min", 30);
    }

    public void setSoundEnabled(boolean isChecked) {
        AdConfig.getInstance().putBoolean("settings_sound", isChecked);
        AlarmReceiver.rescheduleInBackground();
    }

    public String getMondayTime() {
        return formatTime(getMondayMinute(), getMondayHour());
    }

    public int getMondayHour() {
        return AdConfig.getInstance().getInt("settings_customized_alarm_monday_hour", 8);
    }

    /**
     * Stops the player but keeps it; the next playRingtone releases it and builds a new one.
     * Clearing paused makes that next call start the requested sound instead of resuming.
     */
    public void stopPlayback() {
        try {
            paused = false;
            if (player != null) {
                player.stop();
            }
        } catch (Throwable ignore) {

        }
    }

    public int getMondayMinute() {
        return AdConfig.getInstance().getInt("settings_customized_alarm_monday_min", 30);
    }

    public String getSaturdayTime() {
        return formatTime(getSaturdayMinute(), getSaturdayHour());
    }
}
