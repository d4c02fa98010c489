/*
 * Robolectric tests of MainActivity. They cover its clicks to the quote and settings screens, its
 * ringtone playback tied to the lifecycle and the sound setting, and how interstitial and app-open
 * ads delay navigation and sound. setUp clears the recorded media players and stops any playback
 * AlarmSettings still holds from an earlier test. ringtone finds a ringtone player by comparing
 * each recorded player's data source with the raw resource URIs.
 */
package com.soltetix.angel.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import ads.AdNetwork;
import alarm.AlarmSettings;
import com.soltetix.angel.AndroidApp;
import com.soltetix.angel.R;
import com.soltetix.angel.Sounds;
import util.AdConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The six raw resources a ringtone may come from; ringtone() matches players against these.
     */
    static final int[] RINGTONES = {R.raw.angel, R.raw.angels, R.raw.amza, R.raw.pedro_granda_angels,
            R.raw.positive_sounds, R.raw.uplifting_motivational_60};

    @Before
    public void setUp() {
        Sounds.install();
        AlarmSettings.getInstance().stopPlayback();
    }

    /** The last player made for one of the six ringtones, or null. */
    static MediaPlayer ringtone() {
        // The scan runs to the end, so when several ringtone players exist the last one made wins.
        MediaPlayer found = null;
        for (MediaPlayer player : Sounds.players) {
            for (int id : RINGTONES) {
                if (shadowOf(player).getDataSource().equals(Sounds.raw(id))) {
                    found = player;
                }
            }
        }
        return found;
    }

    static String nextStarted(Activity activity) {
        // Throws NullPointerException when no activity was started, so the test fails at that
        // point.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tappingTheCloudOpensTheQuote() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_cloud).performClick();
        assertEquals(PaperActivity.class.getName(), nextStarted(main));
    }

    @Test
    public void withSoundOnARingtonePlaysOnTheMusicStreamWhileTheScreenIsShown() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // setup has run create, start and resume, so the ringtone must already be playing.
        MediaPlayer player = ringtone();
        assertTrue(player.isPlaying());
        assertEquals(AudioManager.STREAM_MUSIC, shadowOf(player).getTheAudioStreamType());

        controller.pause();
        assertFalse(player.isPlaying());
        controller.resume();
        assertTrue(player.isPlaying());

        // main_text also opens the quote, and leaving for it stops the ringtone.
        controller.get().findViewById(R.id.main_text).performClick();
        assertFalse(player.isPlaying());
        assertEquals(PaperActivity.class.getName(), nextStarted(controller.get()));

        controller.get().findViewById(R.id.main_settings).performClick();
        assertEquals(SettingsActivity.class.getName(), nextStarted(controller.get()));
        // The settings click also plays the sound_type_triangle sound, which is looked up among
        // all recorded players.
        assertTrue(Sounds.players.stream().anyMatch(p -> shadowOf(p).getDataSource().equals(Sounds.raw(R.raw.sound_type_triangle))));

        // After destroy the ringtone player must be in the STOPPED state, not merely paused.
        controller.resume();
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());
    }

    @Test
    public void withSoundOffNothingPlays() {
        // The preference is written before the activity reads it during setup.
        AdConfig.getInstance().putBoolean("settings_sound", false);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ringtone());
    }

    @Test
    public void anInterstitialOpensTheQuoteOnlyOnceClosedAndOnlyWhileTheServerAllowsIt() {
        AdNetwork.provide(AdNetwork.Format.INTERSTITIAL);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_cloud).performClick();
        // While the interstitial's dialog is up, nothing has started yet; the quote opens only
        // from the close callback, after the dialog is dismissed and the looper idles.
        assertNull(shadowOf(main).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PaperActivity.class.getName(), nextStarted(main));

        AdNetwork.provide(AdNetwork.Format.INTERSTITIAL);
        // With the remote flag off, isInterstitialAdLoaded is false even though an ad is loaded,
        // so the click navigates at once.
        AdConfig.getInstance().putBoolean("displayInterstitialAd", false);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.findViewById(R.id.main_cloud).performClick();
        assertEquals(PaperActivity.class.getName(), nextStarted(again));
    }

    @Test
    public void aLoadedAppOpenAdHoldsTheRingtoneUntilItCloses() {
        AdNetwork.provide(AdNetwork.Format.APP_OPEN);
        // With a null callback the app-open ad is only loaded; a dialog then comes up with the
        // activity and must be dismissed before the ringtone starts.
        AndroidApp.Companion.getInstance().loadAppOpenAd(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ringtone());

        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ringtone().isPlaying());
    }

    @Test
    public void theCloudsMoveOnEveryScreenThatIncludesThem() {
        // Each screen's include_clouds must have an animation on cloud_2 to cloud_4; the screen's
        // simple name labels any failure.
        for (Class<? extends Activity> screen : new Class[] {MainActivity.class, PaperActivity.class, SettingsActivity.class}) {
            View clouds = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.include_clouds);
            for (int id : new int[] {R.id.cloud_2, R.id.cloud_3, R.id.cloud_4}) {
                assertNotNull(screen.getSimpleName(), clouds.findViewById(id).getAnimation());
            }
        }
    }
}
