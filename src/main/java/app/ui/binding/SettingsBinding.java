/*
 * Base data-binding holder for the alarm settings layout: it exposes every bound view as a public
 * final field and keeps the AlarmSettings model for the screen. Subclasses must supply all 43
 * views to the constructor in its fixed order and implement setViewModel. The fields are final, so
 * each view reference is fixed once construction ends and cannot be swapped later.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import alarm.AlarmSettings;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBinding extends ViewDataBinding {

    public final ImageView angel;
    public final ImageView arrow;
    public final LinearLayout bannerAd;
    /**
     * Typed as a plain View, so type-specific calls on it need a cast by the caller.
     */
    public final View includeClouds;
    /**
     * The only ScrollView field; it is the fifth view argument.
     */
    public final ScrollView scrollView;
    /**
     * ringtoneName precedes ringtoneLabel both here and in the constructor; both are TextViews, so
     * swapping them still compiles.
     */
    public final TextView ringtoneName;
    public final TextView ringtoneLabel;
    /**
     * settingsAllowAlarm, settingsCustomizedAlarm and settingsSound share a type and are assigned
     * by position, so their argument order must match the subclass call.
     */
    public final SwitchCompat settingsAllowAlarm;
    /**
     * settingsBottom and settingsBottom2 are adjacent ImageView parameters, ninth and tenth, told
     * apart only by position.
     */
    public final ImageView settingsBottom;
    public final ImageView settingsBottom2;
    public final SwitchCompat settingsCustomizedAlarm;
    public final TextView settingsCustomizedAlarmSubtitle;
    public final TextView settingsFriday;
    public final TextView fridayTime;
    /**
     * settingsLayout and settingsWrap are the only ConstraintLayout fields: settingsLayout is the
     * 15th view argument and settingsWrap the 43rd and last.
     */
    public final ConstraintLayout settingsLayout;
    public final TextView settingsMonday;
    /**
     * Day labels and their times are not always adjacent: settingsSaturday is the 18th view
     * argument but saturdayTime the 33rd, and settingsThursday the 19th but thursdayTime the 34th.
     */
    public final TextView mondayTime;
    public final TextView settingsSaturday;
    public final TextView settingsThursday;
    /**
     * The ten separators, 0 to 9, are plain Views. Their meaning comes only from argument
     * position.
     */
    public final View settingsSeparator0;
    public final View settingsSeparator1;
    public final View settingsSeparator2;
    public final View settingsSeparator3;
    public final View settingsSeparator4;
    public final View settingsSeparator5;
    public final View settingsSeparator6;
    public final View settingsSeparator7;
    public final View settingsSeparator8;
    public final View settingsSeparator9;
    /**
     * The 30th view argument, directly after the ten separators at positions 20 to 29.
     */
    public final SwitchCompat settingsSound;
    /**
     * The day labels and times are all TextViews, so a misordered argument compiles silently.
     */
    public final TextView settingsSunday;
    public final TextView sundayTime;
    public final TextView saturdayTime;
    public final TextView thursdayTime;
    /**
     * The time-of-alarm subtitle, time and title take positions 35 to 37 in that order, so the
     * time sits between subtitle and title.
     */
    public final TextView settingsTimeOfAlarmSubtitle;
    public final TextView timeOfAlarmTime;
    public final TextView settingsTimeOfAlarmTitle;
    public final TextView settingsTitle;
    public final TextView settingsTuesday;
    public final TextView tuesdayTime;
    public final TextView settingsWednesday;
    public final TextView wednesdayTime;
    public final ConstraintLayout settingsWrap;
  /**
   * Model last handed to setViewModel; it stays null until a subclass stores one.
   */
  protected AlarmSettings viewModel;

  /**
   * Takes the binding component, root and local field count, then 43 views, each stored in the
   * field of the same name; adding a view means adding a field and a parameter in matching
   * position and updating every caller.
   */
  protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView angel, ImageView arrow, LinearLayout bannerAd, View includeClouds,
      ScrollView scrollView, TextView ringtoneName, TextView ringtoneLabel,
      SwitchCompat settingsAllowAlarm, ImageView settingsBottom, ImageView settingsBottom2,
      SwitchCompat settingsCustomizedAlarm, TextView settingsCustomizedAlarmSubtitle,
      TextView settingsFriday, TextView fridayTime, ConstraintLayout settingsLayout,
      TextView settingsMonday, TextView mondayTime, TextView settingsSaturday,
      TextView settingsThursday, View settingsSeparator0, View settingsSeparator1,
      View settingsSeparator2, View settingsSeparator3, View settingsSeparator4,
      View settingsSeparator5, View settingsSeparator6, View settingsSeparator7,
      View settingsSeparator8, View settingsSeparator9, SwitchCompat settingsSound,
      TextView settingsSunday, TextView sundayTime, TextView saturdayTime, TextView thursdayTime,
      TextView settingsTimeOfAlarmSubtitle, TextView timeOfAlarmTime,
      TextView settingsTimeOfAlarmTitle, TextView settingsTitle, TextView settingsTuesday,
      TextView tuesdayTime, TextView settingsWednesday, TextView wednesdayTime,
      ConstraintLayout settingsWrap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.angel = angel;
    this.arrow = arrow;
    this.bannerAd = bannerAd;
    this.includeClouds = includeClouds;
    this.scrollView = scrollView;
    this.ringtoneName = ringtoneName;
    this.ringtoneLabel = ringtoneLabel;
    this.settingsAllowAlarm = settingsAllowAlarm;
    this.settingsBottom = settingsBottom;
    this.settingsBottom2 = settingsBottom2;
    this.settingsCustomizedAlarm = settingsCustomizedAlarm;
    this.settingsCustomizedAlarmSubtitle = settingsCustomizedAlarmSubtitle;
    this.settingsFriday = settingsFriday;
    this.fridayTime = fridayTime;
    this.settingsLayout = settingsLayout;
    this.settingsMonday = settingsMonday;
    this.mondayTime = mondayTime;
    this.settingsSaturday = settingsSaturday;
    this.settingsThursday = settingsThursday;
    this.settingsSeparator0 = settingsSeparator0;
    this.settingsSeparator1 = settingsSeparator1;
    this.settingsSeparator2 = settingsSeparator2;
    this.settingsSeparator3 = settingsSeparator3;
    this.settingsSeparator4 = settingsSeparator4;
    this.settingsSeparator5 = settingsSeparator5;
    this.settingsSeparator6 = settingsSeparator6;
    this.settingsSeparator7 = settingsSeparator7;
    this.settingsSeparator8 = settingsSeparator8;
    this.settingsSeparator9 = settingsSeparator9;
    this.settingsSound = settingsSound;
    this.settingsSunday = settingsSunday;
    this.sundayTime = sundayTime;
    this.saturdayTime = saturdayTime;
    this.thursdayTime = thursdayTime;
    this.settingsTimeOfAlarmSubtitle = settingsTimeOfAlarmSubtitle;
    this.timeOfAlarmTime = timeOfAlarmTime;
    this.settingsTimeOfAlarmTitle = settingsTimeOfAlarmTitle;
    this.settingsTitle = settingsTitle;
    this.settingsTuesday = settingsTuesday;
    this.tuesdayTime = tuesdayTime;
    this.settingsWednesday = settingsWednesday;
    this.wednesdayTime = wednesdayTime;
    this.settingsWrap = settingsWrap;
  }

  /**
   * Each concrete subclass decides how a new AlarmSettings reaches the views; this class only
   * declares the entry point and the protected field.
   */
  public abstract void setViewModel(AlarmSettings viewModel);
}
