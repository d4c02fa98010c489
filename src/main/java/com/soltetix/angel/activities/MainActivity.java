/*
 * Home screen: it picks a random angel, starts a ringtone and opens the quote screen when the
 * cloud or text is tapped, showing a loaded interstitial first. The ringtone start waits for an
 * app-open ad to close, and skipNextResume keeps onResume from starting it again right after
 * onCreate. onPause pauses playback; back and destroy stop it.
 */
package com.soltetix.angel.activities;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.soltetix.angel.AndroidApp;
import com.soltetix.angel.R;

import h5.AdCallback;
import h5.RandomUtil;
import h5.SoundPlayer;

import alarm.AlarmSettings;

import java.util.Random;

public class MainActivity extends BaseActivity {
    int[] angelImageIds = {R.drawable.angel3, R.drawable.angel4, R.drawable.angel5};
    /**
     * Set by AlarmActivity before onCreate; when true the app-open ad is never shown and the
     * selected ringtone plays regardless of the sound setting.
     */
    protected boolean alarmMode = false;
    /** When true, the next onResume skips syncing the alarm (set in onCreate). */
    private boolean skipNextResume = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView, so BaseActivity skips the banner ad for this screen.
        created = true;

        setContentView(R.layout.activity_main);

        // onCreate already starts playback itself (now or after the ad), and onResume follows
        // onCreate, so the first resume must not sync again.
        skipNextResume = true;
        findViewById(R.id.main_cloud).setOnClickListener(this::onCloudClicked);
        findViewById(R.id.main_text).setOnClickListener(this::onTextClicked);

        boolean adShown = false;
        // While the app-open ad is up, the ringtone and text animation wait for its close callback
        // instead of running behind it.
        if (!alarmMode && app.isAppOpenAdLoaded()) {
            adShown = true;
            app.showAppOpenAd(this, new AdCallback() {
                @Override
                public void onAdClosed() {
                    syncAlarmState();
                    findViewById(R.id.main_text).setAnimation(
                            AnimationUtils.loadAnimation(MainActivity.this, R.anim.text_arrive));
                }
            });
        }

        if (!adShown) {
            AndroidApp.Companion.getInstance().loadInterstitialAd(null);
            syncAlarmState();
            findViewById(R.id.main_text).setAnimation(
                    AnimationUtils.loadAnimation(MainActivity.this, R.anim.text_arrive));
        }


        ImageView settings = findViewById(R.id.main_settings);
        settings.setOnClickListener(this::onSettingsClicked);
        settings.setBackgroundResource(R.drawable.settings_anim);
        ((AnimationDrawable) settings.getBackground()).start();
        settings.setImageResource(R.drawable.settings_clear);

        Animation a = AnimationUtils.loadAnimation(this, R.anim.cloud_pulse);
        findViewById(R.id.main_cloud_glow).startAnimation(a);


        // Draws from randomInt(0, 100): below 30 shows a static angel image, otherwise one of
        // three animated angels.
        if (RandomUtil.randomInt(0, 100) < 30) {
            ImageView angelView = findViewById(R.id.main_angel);
            int randomIndex = RandomUtil.randomInt(0, angelImageIds.length - 1);
            angelView.setImageResource(angelImageIds[randomIndex]);
        } else {
            ImageView angel = findViewById(R.id.main_angel);
            int angelIndex = new Random().nextInt(3);
            switch (angelIndex) {
                case 0:
                    angel.setBackgroundResource(R.drawable.angel_anim_a);
                    angel.setScaleX(-1);
                    break;
                case 1:
                    angel.setBackgroundResource(R.drawable.angel_anim_b);
                    break;
                default:
                    angel.setBackgroundResource(R.drawable.angel_anim_c);
                    break;
            }
            ((AnimationDrawable) angel.getBackground()).start();

            // Each animation gets its matching empty foreground image after it has started;
            // angelIndex ties the two switches together.
            switch (angelIndex) {
                case 0:
                    angel.setImageResource(R.drawable.a_empty);
                    break;
                case 1:
                    angel.setImageResource(R.drawable.b_empty);
                    break;
                default:
                    angel.setImageResource(R.drawable.c_empty);
                    break;
            }
        }
    }

    private void onSettingsClicked(View v) {
        // Pauses the ringtone so it does not keep playing over the settings screen; onResume
        // starts it again on return.
        AlarmSettings.getInstance().pausePlayback();
        SoundPlayer.getInstance().playSound("sound_type_triangle");
        Intent i = new Intent(this, SettingsActivity.class);
        startActivity(i);
    }

    private void syncAlarmState() {
        try {
            // In alarm mode the selected ringtone plays even with sound disabled; otherwise a
            // random one plays only when sound is enabled. Exceptions are swallowed so a playback
            // error does not reach the lifecycle.
            if (alarmMode || AlarmSettings.getInstance().isSoundEnabled()) {
                if (alarmMode)
                    AlarmSettings.getInstance().playSelectedRingtone(this);
                else
                    AlarmSettings.getInstance().playRandomRingtone(this);
            }
        } catch (Exception e) {
        }
    }

    private void onCloudClicked(View view) {
        openPaperScreen();
    }

    /**
     * Called when user taps the cloud / text — pause alarms, show interstitial if loaded, then open paper.
     */
    private void openPaperScreen() {
        AlarmSettings.getInstance().pausePlayback();
        // The intent carries no "alarm" extra, so the return button in PaperActivity only finishes
        // and comes back here.
        if (app.isInterstitialAdLoaded()) {
            app.showInterstitialAd(this, new AdCallback() {
                @Override
                public void onAdClosed() {
                    startActivity(new Intent(MainActivity.this, PaperActivity.class));
                }
            });
        } else {
            startActivity(new Intent(this, PaperActivity.class));
        }
    }

    protected void stopAlarm() {
        try {
            // Stops rather than pauses, unlike onPause; any throwable is ignored so back and
            // destroy still complete.
            AlarmSettings.getInstance().stopPlayback();
        } catch (Throwable e) {
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        stopAlarm();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopAlarm();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            AlarmSettings.getInstance().pausePlayback();
        } catch (Throwable e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!skipNextResume) syncAlarmState();
        skipNextResume = false;
    }

    private void onTextClicked(View view) {
        openPaperScreen();
    }
}
