/*
 * Keeps the views of a settings screen in step with an AlarmSettings view model, in both
 * directions. Model-to-view updates go through a bit set of dirty flags: setViewModel and
 * onFieldChange set bits, and executeBindings later reads and clears them, refreshing only the
 * views whose masks match. View-to-model updates come from three switch listeners that write the
 * checked state back into the model. Click handling is routed through small reusable listener
 * objects that each forward one view click to one model method. All flag reads and writes are
 * synchronized on the binding instance.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import adapters.BindingAdapters;
import adapters.TextBindingAdapter;
import alarm.AlarmSettings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import com.soltetix.angel.R;

public class SettingsBindingImpl extends SettingsBinding {

    /**
     * Maps layout ids of views that the binding reaches by id to their slot in the 44-entry array
     * built by mapBindings. Slots 0 to 16 are filled without this table. The constructor then
     * reads each slot by these same numbers, so a slot changed here must also change there.
     */
    private static final SparseIntArray           VIEW_IDS     = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.include_clouds, 17);
        VIEW_IDS.put(R.id.settings_wrap, 18);
        VIEW_IDS.put(R.id.settings_layout, 19);
        VIEW_IDS.put(R.id.settings_title, 20);
        VIEW_IDS.put(R.id.settings_separator0, 21);
        VIEW_IDS.put(R.id.settings_separator1, 22);
        VIEW_IDS.put(R.id.settings_separator2, 23);
        VIEW_IDS.put(R.id.settings_time_of_alarm_title, 24);
        VIEW_IDS.put(R.id.settings_time_of_alarm_subtitle, 25);
        VIEW_IDS.put(R.id.settings_separator3, 26);
        VIEW_IDS.put(R.id.settings_customized_alarm_subtitle, 27);
        VIEW_IDS.put(R.id.settings_bottom2, 28);
        VIEW_IDS.put(R.id.settings_monday, 29);
        VIEW_IDS.put(R.id.settings_separator4, 30);
        VIEW_IDS.put(R.id.settings_tuesday, 31);
        VIEW_IDS.put(R.id.settings_separator5, 32);
        VIEW_IDS.put(R.id.settings_wednesday, 33);
        VIEW_IDS.put(R.id.settings_separator6, 34);
        VIEW_IDS.put(R.id.settings_thursday, 35);
        VIEW_IDS.put(R.id.settings_separator7, 36);
        VIEW_IDS.put(R.id.settings_friday, 37);
        VIEW_IDS.put(R.id.settings_separator8, 38);
        VIEW_IDS.put(R.id.settings_saturday, 39);
        VIEW_IDS.put(R.id.settings_separator9, 40);
        VIEW_IDS.put(R.id.settings_sunday, 41);
        // Slots 42 and 43 become the first and third view arguments passed to the superclass
        // constructor.
        VIEW_IDS.put(R.id.angel, 42);
        VIEW_IDS.put(R.id.banner_ad, 43);
    }

    /**
     * Bits 0x1 to 0x400 each mark one model property as changed, and 0x800 forces a full rebind.
     * The starting value of -1 sets every bit, but the constructor's markAllDirty call replaces it
     * with 0x800.
     */
    private long mDirtyFlags = -1;

    /**
     * Held apart from the superclass fields because it is slot 0, the root of the inflated view,
     * and is only used here to clear its tag.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Created lazily in executeBindings and then reused on every rebind; each rebind only
     * re-points the listener at the current model through bind.
     */
    private ClickListenerL clickListenerL;
    private ClickListenerD clickListenerD;
    private ClickListenerE clickListenerE;
    private ClickListenerF clickListenerF;
    private ClickListenerG clickListenerG;
    private ClickListenerH clickListenerH;
    private ClickListenerI clickListenerI;
    private ClickListenerJ clickListenerJ;
    private ClickListenerK clickListenerK;

    // Attribute Change Listener
    private InverseBindingListener settingsAllowAlarmChanged = new InverseBindingListener() {
        // Runs when the allow-alarm switch changes; it is attached in executeBindings only on a
        // full rebind (bit 0x800).
        @Override
        public void onChange() {
            // Reads the switch itself rather than a passed value, so the model gets whatever state
            // the view holds at that moment.
            boolean checked = settingsAllowAlarm.isChecked();
            AlarmSettings alarmSettings = viewModel;

            // With no model set, the user's toggle is kept only in the view and nothing is written
            // back.
            if (alarmSettings != null) alarmSettings.setShowAlarm(checked);
        }
    };

    /**
     * Writes settingsCustomizedAlarm into the customized-alarm setting.
     */
    private InverseBindingListener settingsCustomizedAlarmChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = settingsCustomizedAlarm.isChecked();
            AlarmSettings alarmSettings = viewModel;

            // Same null rule as the allow-alarm listener: a toggle made before setViewModel is not
            // stored anywhere.
            if (alarmSettings != null) alarmSettings.setCustomizedAlarm(checked);
        }
    };

    /**
     * Writes settingsSound into the sound-enabled setting. The switch-to-setter pairing here must
     * stay in step with the setChecked calls in executeBindings.
     */
    private InverseBindingListener settingsSoundChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = settingsSound.isChecked();
            AlarmSettings alarmSettings = viewModel;

            if (alarmSettings != null) alarmSettings.setSoundEnabled(checked);
        }
    };

    /**
     * Public entry point: mapBindings walks the inflated view and fills a 44-slot array, using
     * VIEW_IDS for the id-mapped slots, before the private constructor casts the slots.
     */
    public SettingsBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 44, null, VIEW_IDS));
    }

    private SettingsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 is the count of observed local fields; only field 0, the view model, is ever
        // registered in updateRegistration and onFieldChange.
        super(bindingComponent, view,
                1,
                (android.widget.ImageView) bindings[42],
                (android.widget.ImageView) bindings[16],
                (android.widget.LinearLayout) bindings[43],
                (android.view.View) bindings[17],
                (android.widget.ScrollView) bindings[7],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[3],
                (androidx.appcompat.widget.SwitchCompat) bindings[2],
                (android.widget.ImageView) bindings[15],
                (android.widget.ImageView) bindings[28],
                (androidx.appcompat.widget.SwitchCompat) bindings[6],
                (android.widget.TextView) bindings[27],
                (android.widget.TextView) bindings[37],
                (android.widget.TextView) bindings[12],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[19],
                (android.widget.TextView) bindings[29],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[39],
                (android.widget.TextView) bindings[35],
                (android.view.View) bindings[21],
                (android.view.View) bindings[22],
                (android.view.View) bindings[23],
                (android.view.View) bindings[26],
                (android.view.View) bindings[30],
                (android.view.View) bindings[32],
                (android.view.View) bindings[34],
                (android.view.View) bindings[36],
                (android.view.View) bindings[38],
                (android.view.View) bindings[40],
                (androidx.appcompat.widget.SwitchCompat) bindings[1],
                (android.widget.TextView) bindings[41],
                (android.widget.TextView) bindings[14],
                (android.widget.TextView) bindings[13],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[25],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[24],
                (android.widget.TextView) bindings[20],
                (android.widget.TextView) bindings[31],
                (android.widget.TextView) bindings[9],
                (android.widget.TextView) bindings[33],
                (android.widget.TextView) bindings[10],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]);

        // Clears the tags on the bound views, which mapBindings used to find them, so the tags do
        // not stay on the views after inflation.
        this.arrow.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView.setTag(null);
        this.ringtoneName.setTag(null);
        this.ringtoneLabel.setTag(null);
        this.settingsAllowAlarm.setTag(null);
        this.settingsBottom.setTag(null);
        this.settingsCustomizedAlarm.setTag(null);
        this.fridayTime.setTag(null);
        this.mondayTime.setTag(null);
        this.saturdayTime.setTag(null);
        this.settingsSound.setTag(null);
        this.sundayTime.setTag(null);
        this.thursdayTime.setTag(null);
        this.timeOfAlarmTime.setTag(null);
        this.tuesdayTime.setTag(null);
        this.wednesdayTime.setTag(null);

        // Stores this binding on the root view so the binding can be found again from that view.
        setRootTag(view);
        // Sets bit 0x800 so the first executeBindings run fills every view and attaches the switch
        // listeners.
        markAllDirty();
    }

    @Override
    public void setViewModel(AlarmSettings alarmSettings) {
        // Moves observation to the new model, so its later property changes arrive through
        // onFieldChange with local field id 0.
        this.updateRegistration(0, alarmSettings);
        this.viewModel = alarmSettings;
        synchronized (this) {
            // Bit 0x1 is part of every property mask in executeBindings, so swapping the model
            // refreshes every text, visibility, switch and click listener, but not the switch
            // listeners, which need 0x800.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        // Only schedules work; the views change when executeBindings runs.
        super.requestRebind();
    }

    /**
     * Replaces any pending bits rather than adding to them, which is harmless because 0x800 alone
     * matches every mask in executeBindings.
     */
    public void markAllDirty() {
        synchronized (this) {
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed under the lock, so a change that arrives during the view
        // updates sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Each value starts at its default: null text, unchecked switches, visibility 0
        // (View.VISIBLE) and null listeners. These defaults are what the views receive when the
        // model is null.
        String viewModelTuesdayTimeJavaLangString = null;
        boolean viewModelShowAlarm = false;
        android.view.View.OnClickListener viewModelPickTuesdayTimeAndroidViewViewOnClickListener = null;
        int customAlarmVisibility = 0;
        String viewModelRingtoneName = null;
        java.lang.String viewModelSundayTimeJavaLangString = null;
        android.view.View.OnClickListener viewModelPickFridayTimeAndroidViewViewOnClickListener = null;
        boolean viewModelIsSoundEnabled = false;
        java.lang.String viewModelThursdayTimeJavaLangString = null;
        android.view.View.OnClickListener viewModelPickThursdayTimeAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelPickRingtoneAndroidViewViewOnClickListener = null;
        java.lang.String viewModelTimeOfAlarmTimeJavaLangString = null;
        java.lang.String viewModelMondayTimeJavaLangString = null;
        java.lang.String viewModelSaturdayTimeJavaLangString = null;
        android.view.View.OnClickListener viewModelPickAlarmTimeAndroidViewViewOnClickListener = null;
        java.lang.String viewModelWednesdayTimeJavaLangString = null;
        android.view.View.OnClickListener viewModelPickMondayTimeAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelPickSundayTimeAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelPickSaturdayTimeAndroidViewViewOnClickListener = null;
        java.lang.String viewModelFridayTimeJavaLangString = null;
        boolean viewModelIsCustomizedAlarm = false;
        android.view.View.OnClickListener viewModelPickWednesdayTimeAndroidViewViewOnClickListener = null;
        AlarmSettings alarmSettings = viewModel;

        // 0xfff covers all twelve flag bits, so this guards every model read below.
        if ((dirtyFlags & 0xfffL) != 0) {
            // 0x801 is the model-swap bit plus the full-rebind bit; the three switch states and
            // all click listeners are only recomputed then, never on a single property change.
            if ((dirtyFlags & 0x801L) != 0) {
                if (alarmSettings != null) {
                    viewModelShowAlarm = alarmSettings.isShowAlarm();
                    viewModelIsSoundEnabled = alarmSettings.isSoundEnabled();
                    viewModelIsCustomizedAlarm = alarmSettings.isCustomizedAlarm();
                }
                // Each listener is created once, then bound to the current model; bind returns the
                // listener itself because the model is non-null here.
                if (alarmSettings != null) {
                    // read viewModel.pickRingtone(android.view.View)
                    viewModelPickRingtoneAndroidViewViewOnClickListener = (((this.clickListenerF == null)
                            ? (this.clickListenerF = new ClickListenerF()) : this.clickListenerF)).bind(alarmSettings);
                    // read viewModel.pickWednesdayTime(android.view.View)
                    viewModelPickWednesdayTimeAndroidViewViewOnClickListener = (((this.clickListenerG == null) ? (this.clickListenerG = new ClickListenerG()) : this.clickListenerG)).bind(alarmSettings);
                    // read viewModel.pickMondayTime(android.view.View)
                    viewModelPickMondayTimeAndroidViewViewOnClickListener = (((this.clickListenerH == null) ? (this.clickListenerH = new ClickListenerH()) : this.clickListenerH)).bind(alarmSettings);
                    // read viewModel.pickSundayTime(android.view.View)
                    viewModelPickSundayTimeAndroidViewViewOnClickListener = (((this.clickListenerI == null) ? (this.clickListenerI = new ClickListenerI()) : this.clickListenerI)).bind(alarmSettings);
                    // read viewModel.pickTuesdayTime(android.view.View)
                    viewModelPickTuesdayTimeAndroidViewViewOnClickListener = (((this.clickListenerJ == null) ? (this.clickListenerJ = new ClickListenerJ()) : this.clickListenerJ)).bind(alarmSettings);
                    // read viewModel.pickFridayTime(android.view.View)
                    viewModelPickFridayTimeAndroidViewViewOnClickListener = (((this.clickListenerK == null) ? (this.clickListenerK = new ClickListenerK()) : this.clickListenerK)).bind(alarmSettings);
                    // read viewModel.pickAlarmTime(android.view.View)
                    viewModelPickAlarmTimeAndroidViewViewOnClickListener = (((this.clickListenerD == null) ? (this.clickListenerD = new ClickListenerD()) : this.clickListenerD)).bind(alarmSettings);
                    // read viewModel.pickThursdayTime(android.view.View)
                    viewModelPickThursdayTimeAndroidViewViewOnClickListener = (((this.clickListenerL == null) ? (this.clickListenerL = new ClickListenerL()) : this.clickListenerL)).bind(alarmSettings);
                    // read viewModel.pickSaturdayTime(android.view.View)
                    viewModelPickSaturdayTimeAndroidViewViewOnClickListener = (((this.clickListenerE == null) ? (this.clickListenerE = new ClickListenerE()) : this.clickListenerE)).bind(alarmSettings);
                }
            }
            // Each single-property mask is that property's bit plus 0x1 and 0x800. For example, a
            // change to field id 6 sets 0x80, and only 0x881 matches it, so only thursdayTime is
            // rewritten.
            if ((dirtyFlags & 0x881L) != 0) {
                // Each getter below is only read when its own bit, 0x1 or 0x800 is set, so a
                // change to one day's time reads just that one getter.
                if (alarmSettings != null) {
                    // read viewModel.thursdayTime
                    viewModelThursdayTimeJavaLangString = alarmSettings.getThursdayTime();
                }
            }
            // Field id 7 sets 0x20, which only 0x821 matches.
            if ((dirtyFlags & 0x821L) != 0) {
                if (alarmSettings != null) {
                    // read viewModel.tuesdayTime
                    viewModelTuesdayTimeJavaLangString = alarmSettings.getTuesdayTime();
                }
            }
            if ((dirtyFlags & 0x805L) != 0) {
                if (alarmSettings != null) {
                    // read viewModel.timeOfAlarmTime
                    viewModelTimeOfAlarmTimeJavaLangString = alarmSettings.getTimeOfAlarmTime();
                }
            }
            // Field id 1 sets 0x2; 0x803 is the only mask holding it, so only the ringtone name
            // text is refreshed.
            if ((dirtyFlags & 0x803L) != 0) {
                if (alarmSettings != null) {
                    // read viewModel.ringtoneName
                    viewModelRingtoneName = alarmSettings.getRingtoneName();
                }
            }
            if ((dirtyFlags & 0x811L) != 0) {
                if (alarmSettings != null) {
                    // read viewModel.mondayTime
                    viewModelMondayTimeJavaLangString = alarmSettings.getMondayTime();
                }
            }
            if ((dirtyFlags & 0x901L) != 0) {
                if (alarmSettings != null) {
                    // read viewModel.fridayTime
                    viewModelFridayTimeJavaLangString = alarmSettings.getFridayTime();
                }
            }
            if ((dirtyFlags & 0x841L) != 0) {
                if (alarmSettings != null) {
                    // read viewModel.wednesdayTime
                    viewModelWednesdayTimeJavaLangString = alarmSettings.getWednesdayTime();
                }
            }
            // For example, field id 4 sets 0x200; 0x200 & 0xa01 is nonzero, while 0x881, 0x821 and
            // the rest give zero, so only the Saturday text changes.
            if ((dirtyFlags & 0xa01L) != 0) {
                if (alarmSettings != null) {
                    // read viewModel.saturdayTime
                    viewModelSaturdayTimeJavaLangString = alarmSettings.getSaturdayTime();
                }
            }
            // Field id 8 sets 0x8; the value read here drives three views at once further down.
            if ((dirtyFlags & 0x809L) != 0) {
                if (alarmSettings != null) {
                    // read viewModel.customAlarmVisibility
                    customAlarmVisibility = alarmSettings.getCustomAlarmVisibility();
                }
            }
            // 0xc01 holds 0x400, the highest single-property bit, set by field id 5.
            if ((dirtyFlags & 0xc01L) != 0) {
                if (alarmSettings != null) {
                    // read viewModel.sundayTime
                    viewModelSundayTimeJavaLangString = alarmSettings.getSundayTime();
                }
            }
        }
        // The arrow, scroll view and bottom area always share one visibility, taken from a single
        // model getter.
        if ((dirtyFlags & 0x809L) != 0) {
            this.arrow.setVisibility(customAlarmVisibility);
            this.scrollView.setVisibility(customAlarmVisibility);
            this.settingsBottom.setVisibility(customAlarmVisibility);
        }
        if ((dirtyFlags & 0x803L) != 0) {
            // Goes through TextBindingAdapter rather than calling setText on the view directly, so
            // any handling of null text lives in that adapter.
            TextBindingAdapter.setText(this.ringtoneName, viewModelRingtoneName);
        }
        // On a model swap with a null model, all click listeners become null and the switches are
        // set unchecked.
        if ((dirtyFlags & 0x801L) != 0) {
            // The ringtone name and its label share one listener, so a tap on either calls
            // pickRingtone.
            this.ringtoneName.setOnClickListener(viewModelPickRingtoneAndroidViewViewOnClickListener);
            this.ringtoneLabel.setOnClickListener(viewModelPickRingtoneAndroidViewViewOnClickListener);
            BindingAdapters.setChecked(this.settingsAllowAlarm, viewModelShowAlarm);
            BindingAdapters.setChecked(this.settingsCustomizedAlarm, viewModelIsCustomizedAlarm);
            this.fridayTime.setOnClickListener(viewModelPickFridayTimeAndroidViewViewOnClickListener);
            this.mondayTime.setOnClickListener(viewModelPickMondayTimeAndroidViewViewOnClickListener);
            this.saturdayTime.setOnClickListener(viewModelPickSaturdayTimeAndroidViewViewOnClickListener);
            BindingAdapters.setChecked(this.settingsSound, viewModelIsSoundEnabled);
            this.sundayTime.setOnClickListener(viewModelPickSundayTimeAndroidViewViewOnClickListener);
            this.thursdayTime.setOnClickListener(viewModelPickThursdayTimeAndroidViewViewOnClickListener);
            this.timeOfAlarmTime.setOnClickListener(viewModelPickAlarmTimeAndroidViewViewOnClickListener);
            this.tuesdayTime.setOnClickListener(viewModelPickTuesdayTimeAndroidViewViewOnClickListener);
            this.wednesdayTime.setOnClickListener(viewModelPickWednesdayTimeAndroidViewViewOnClickListener);
        }
        // Only a full rebind attaches the write-back listeners; a model swap keeps the ones
        // already attached, since they read viewModel at the time of each change.
        if ((dirtyFlags & 0x800L) != 0) {
            // two-way binding of the switches back into the view model
            BindingAdapters.setCheckedListener(this.settingsAllowAlarm, null, this.settingsAllowAlarmChanged);
            BindingAdapters.setCheckedListener(this.settingsCustomizedAlarm, null, this.settingsCustomizedAlarmChanged);
            BindingAdapters.setCheckedListener(this.settingsSound, null, this.settingsSoundChanged);
        }
        // The text updates run after the switch and listener block; their order among themselves
        // does not matter because each touches a different view.
        if ((dirtyFlags & 0x901L) != 0) {
            TextBindingAdapter.setText(this.fridayTime, viewModelFridayTimeJavaLangString);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            TextBindingAdapter.setText(this.mondayTime, viewModelMondayTimeJavaLangString);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            TextBindingAdapter.setText(this.saturdayTime, viewModelSaturdayTimeJavaLangString);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            TextBindingAdapter.setText(this.sundayTime, viewModelSundayTimeJavaLangString);
        }
        if ((dirtyFlags & 0x881L) != 0) {
            TextBindingAdapter.setText(this.thursdayTime, viewModelThursdayTimeJavaLangString);
        }
        if ((dirtyFlags & 0x805L) != 0) {
            TextBindingAdapter.setText(this.timeOfAlarmTime, viewModelTimeOfAlarmTimeJavaLangString);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            TextBindingAdapter.setText(this.tuesdayTime, viewModelTuesdayTimeJavaLangString);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            TextBindingAdapter.setText(this.wednesdayTime, viewModelWednesdayTimeJavaLangString);
        }
    }

    /**
     * True while any bit, including those set by a change not yet applied, is waiting for
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed object, the one registered in setViewModel; any other
        // id is reported as unhandled.
        switch (localFieldId) {
            case 0:
                return setFieldDirty((AlarmSettings) object, fieldId);
        }
        return false;
    }

    /**
     * Turns a model property id into its dirty bit and returns true so a rebind follows. Field id
     * 0 sets 0x1, the same bit as a model swap, so it refreshes all model-derived views. An id not
     * listed here, such as 10, sets nothing and returns false, so its change updates no views.
     */
    private boolean setFieldDirty(AlarmSettings viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 1) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 7) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 9) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 2) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 5) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Forwards a tap on the alarm time view to pickAlarmTime on the bound model. Like its
     * siblings, it holds one model at a time, replaced on each rebind.
     */
    public static class ClickListenerD implements View.OnClickListener {
        private AlarmSettings value;

        public ClickListenerD bind(AlarmSettings value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener and leave the view with no listener.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Uses the model bound on the last rebind, not one read at click time.
            this.value.pickAlarmTime(view);
        }
    }

    /**
     * Forwards a tap on the Saturday time view to pickSaturdayTime on the bound model.
     */
    public static class ClickListenerE implements View.OnClickListener {
        private AlarmSettings value;

        public ClickListenerE bind(AlarmSettings value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.pickSaturdayTime(view);
        }
    }

    /**
     * Forwards a tap on the ringtone name or label to pickRingtone; this one instance serves both
     * views.
     */
    public static class ClickListenerF implements View.OnClickListener {
        private AlarmSettings value;

        public ClickListenerF bind(AlarmSettings value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.pickRingtone(view);
        }
    }

    /**
     * Forwards a tap on the Wednesday time view to pickWednesdayTime.
     */
    public static class ClickListenerG implements View.OnClickListener {
        private AlarmSettings value;

        public ClickListenerG bind(AlarmSettings value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.pickWednesdayTime(view);
        }
    }

    /**
     * Forwards a tap on the Monday time view to pickMondayTime.
     */
    public static class ClickListenerH implements View.OnClickListener {
        private AlarmSettings value;

        public ClickListenerH bind(AlarmSettings value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.pickMondayTime(view);
        }
    }

    /**
     * Forwards a tap on the Sunday time view to pickSundayTime.
     */
    public static class ClickListenerI implements View.OnClickListener {
        private AlarmSettings value;

        public ClickListenerI bind(AlarmSettings value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.pickSundayTime(view);
        }
    }

    /**
     * Forwards a tap on the Tuesday time view to pickTuesdayTime.
     */
    public static class ClickListenerJ implements View.OnClickListener {
        private AlarmSettings value;

        public ClickListenerJ bind(AlarmSettings value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.pickTuesdayTime(view);
        }
    }

    /**
     * Forwards a tap on the Friday time view to pickFridayTime.
     */
    public static class ClickListenerK implements View.OnClickListener {
        private AlarmSettings value;

        public ClickListenerK bind(AlarmSettings value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.pickFridayTime(view);
        }
    }

    /**
     * Forwards a tap on the Thursday time view to pickThursdayTime; the letter suffixes of these
     * classes do not follow the weekday order.
     */
    public static class ClickListenerL implements View.OnClickListener {
        private AlarmSettings value;

        public ClickListenerL bind(AlarmSettings value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.pickThursdayTime(view);
        }
    }
}
