/*
 * Settings screen bound to the AlarmSettings singleton: the sound, allow-alarm and
 * customized-alarm switches play an on or off click sound based on the setting read when the
 * listener runs, and a pulsing arrow scrolls the page and hides once the end of the content is
 * visible.
 */
package com.soltetix.angel.activities;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;

import com.soltetix.angel.R;

import app.ui.binding.SettingsBinding;

import h5.SoundPlayer;

import alarm.AlarmSettings;

public class SettingsActivity extends BaseActivity {
    private AlarmSettings settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
        SettingsBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        // settings is assigned inside the setViewModel argument, so it is set before the click
        // listeners below can read it.
        binding.setViewModel(settings = AlarmSettings.getInstance());

        findViewById(R.id.settings_sound).setOnClickListener(this::onSoundClicked);
        findViewById(R.id.settings_allow_alarm).setOnClickListener(this::onAllowAlarmClicked);

        // Scroll arrow
        ImageView arrow = findViewById(R.id.arrow);
        Animation arrowAni = AnimationUtils.loadAnimation(this, R.anim.pulse);
        ScrollView scrollView = findViewById(R.id.scrollView);

        arrow.startAnimation(arrowAni);
        arrow.setOnClickListener(view -> scrollDown(scrollView, view));

        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> updateArrowVisibility(scrollView, arrow, arrowAni));

        // Handle bottom image visibility
        ImageView bottom = findViewById(R.id.settings_bottom2);
        // The second bottom image fades in over 150 ms only while customized alarm is off.
        if (!settings.isCustomizedAlarm()) {
            bottom.animate().setDuration(150).alpha(1.0f);
        }

        SwitchCompat customizedAlarm = findViewById(R.id.settings_customized_alarm);
        customizedAlarm.setOnClickListener(view -> onCustomizedAlarmClicked(scrollView, view));
    }

    private void onSoundClicked(View view) {
        // The sound follows the value of isSoundEnabled at click time.
        String id = settings.isSoundEnabled() ? "sound_type_btn_on" : "sound_type_btn_off";
        SoundPlayer.getInstance().playSound(id);
    }

    private void onAllowAlarmClicked(View view) {
        String id = settings.isShowAlarm() ? "sound_type_btn_on" : "sound_type_btn_off";
        SoundPlayer.getInstance().playSound(id);
    }

    private static void scrollDown(ScrollView scrollView, View v) {
        // Each tap scrolls 80 px further down.
        scrollView.smoothScrollBy(0, 80);
    }

    private static void updateArrowVisibility(ScrollView scrollView, ImageView arrow, Animation arrowAni) {
        int h = scrollView.getHeight();
        int scroll = scrollView.getScrollY();
        int end = scrollView.getChildAt(0).getBottom();

        // With a 1000 px viewport scrolled by 600 and content ending at 1500, 1500 <= 1600 so the
        // arrow hides; at scroll 400 it would stay.
        if (end <= h + scroll) {
            arrow.clearAnimation();
            arrow.setVisibility(View.INVISIBLE);
        } else if (arrow.getAnimation() == null) {
            arrow.startAnimation(arrowAni);
            arrow.setVisibility(View.VISIBLE);
        }
    }

    private void onCustomizedAlarmClicked(ScrollView scrollView, View view) {
        String id = "sound_type_btn_off";
        // When customized alarm is on, the page jumps back to the top.
        if (settings.isCustomizedAlarm()) {
            id = "sound_type_btn_on";
            scrollView.scrollTo(0, 0);
        }
        SoundPlayer.getInstance().playSound(id);
    }
}
