/*
 * Launch screen: it calls AlarmReceiver.rescheduleInBackground, runs the intro animations,
 * refreshes remote ad and quote data at most once a day, and loads ads before handing over to
 * MainActivity. checkAppUpdate leads to checkFirstStart, whose ad step calls markInitReady;
 * maybeStartAnimation starts the logo slide only when init is done, the activity is not paused and
 * no slide has started, no earlier than 3 seconds after startTime. The slide's end grows the main
 * text, and one second later MainActivity opens with the launch extras.
 */
package com.soltetix.angel.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltetix.angel.AndroidApp;
import com.soltetix.angel.R;
import com.soltetix.angel.service.AlarmReceiver;

import f5.ApiCallback;
import f5.ApiClient;

import h5.AdCallback;
import util.AdConfig;
import h5.RandomUtil;
import h5.SoundPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    private long startTime;
    private ImageView logoImage;
    private TextView loadingText;
    private boolean paused;
    private Animation translateAnimation;
    /**
     * Stays true until the ad loading step in checkFirstStart reports done through markInitReady.
     */
    private boolean waitingForInit = true;
    /**
     * Set once the slide is started or scheduled, so a later resume or ad callback does not start
     * it again and open MainActivity twice.
     */
    private boolean animationStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        AlarmReceiver.rescheduleInBackground();

        List<View> randomImages = new ArrayList<>();
        randomImages.add(findViewById(R.id.imageView6));
        randomImages.add(findViewById(R.id.splash_angel_bottom));
        randomImages.add(findViewById(R.id.splash_angel_bottom1));

        logoImage = findViewById(R.id.imageView4);
        loadingText = findViewById(R.id.loading_text);

        translateAnimation = AnimationUtils.loadAnimation(this, R.anim.translate_x);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The slide replaces the pulsing loading text with the logo.
                loadingText.clearAnimation();
                loadingText.setVisibility(View.GONE);
                logoImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                SoundPlayer.getInstance().playSound("sound_type_wish");

                View mainTextView = findViewById(R.id.main_text);
                mainTextView.animate()
                        .setDuration(500)
                        .alpha(1.0f)
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // MainActivity opens one second after the text has finished
                                // growing.
                                new Handler().postDelayed(() -> openMainActivity(), 1000);
                            }
                        }).start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        for (View img : randomImages) {
            // Each image gets its own Animation instance so it can have its own random start
            // offset, from randomInt(500, 1500) ms.
            Animation scaleFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_fade_in);
            scaleFadeInAnimation.setStartOffset(RandomUtil.randomInt(500, 1500));
            img.startAnimation(scaleFadeInAnimation);
        }

        Animation pulseAnimation = AnimationUtils.loadAnimation(this, R.anim.pulse);
        loadingText.startAnimation(pulseAnimation);

        // Taken before checkAppUpdate, which may already start the slide and measures from it.
        startTime = System.currentTimeMillis();
        checkAppUpdate();
    }

    private void playTranslateAnimation() {
        logoImage.startAnimation(translateAnimation);
    }

    private void checkAppUpdate() {
        long lastUpdate = AdConfig.getInstance().getLong("last_app_update");
        long passed = System.currentTimeMillis() - lastUpdate;

        // Refresh runs when no timestamp is stored (0) or more than 86,400,000 ms (24 hours) have
        // passed; e.g. 20 hours ago gives 72,000,000 ms and skips straight to checkFirstStart.
        if (lastUpdate == 0 || passed > 24 * 60 * 60 * 1000) {
            JSONObject jsonObject = new JSONObject();
            // Stored in seconds at the quotes step below, unlike last_app_update, which is stored
            // in milliseconds.
            long lastQuoteUpdate = AdConfig.getInstance().getLong("last_quotes_update");
            String language = AndroidApp.Companion.getLanguage();

            try {
                jsonObject.put("lastQuoteUpdate", lastQuoteUpdate);
                jsonObject.put("language", language);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ApiClient.post("app-data", jsonObject, new ApiCallback() {
                @Override
                public void onSuccess(String url, String response, JSONObject json) {
                    // Each key is parsed in its own try, so a missing or malformed one skips only
                    // that setting.
                    try {
                        int adFrequency = json.getInt("adFrequency");
                        AdConfig.getInstance().putInt("adFrequency", adFrequency);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        int adFrequency = json.getInt("startAdFrequency");
                        AdConfig.getInstance().putInt("adFrequency_boot", adFrequency);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        boolean display = json.getBoolean("displayInterstitialAd");
                        AdConfig.getInstance().putBoolean("displayInterstitialAd", display);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {
                        JSONArray array = json.getJSONArray("quotes");
                        // An empty array keeps the cached quotes and their timestamp.
                        if (array.length() > 0) {
                            AdConfig.getInstance().putLong("last_quotes_update", System.currentTimeMillis() / 1000);
                            AdConfig.getInstance().putJSONArray("quotes", array);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Stamped only in onSuccess, so a call that does not succeed leaves the old
                    // time and is retried on the next launch.
                    AdConfig.getInstance().putLong("last_app_update", System.currentTimeMillis());
                }

                @Override
                public void onFinish() {
                    // Ad loading starts only after the request finishes.
                    checkFirstStart();
                }
            });
        } else {
            checkFirstStart();
        }
    }

    private void checkFirstStart() {
        // On first start no app-open ad is awaited: the interstitial is preloaded and the slide is
        // released at once. Later starts wait for the app-open ad to fail or be dismissed before
        // releasing it.
        if (AdConfig.getInstance().getBoolean("first_app_start", true)) {
            AdConfig.getInstance().putBoolean("first_app_start", false);
            AndroidApp.Companion.getInstance().loadInterstitialAd(null);
            markInitReady();
        } else {
            AndroidApp.Companion.getInstance().loadInterstitialAd(new AdCallback() {});
            AndroidApp.Companion.getInstance().loadAppOpenAd(new AdCallback() {
                @Override
                public void onAdFailed() {
                    markInitReady();
                }

                @Override
                public void onAdDismissed() {
                    markInitReady();
                }
            });
        }
    }

    /** Marks the ad loading step as done, then starts the translate animation if possible. */
    private void markInitReady() {
        waitingForInit = false;
        maybeStartAnimation();
    }

    private void maybeStartAnimation() {
        // Called from both markInitReady and onResume; this guard lets only the first call that
        // finds init done and the activity in front start the slide.
        if (paused || waitingForInit || animationStarted) {
            return;
        }
        // Set before the delay is posted, so a call during the wait returns at the guard.
        animationStarted = true;
        try {
            int elapsed = (int) (System.currentTimeMillis() - startTime);
            if (elapsed < 3000) {
                // Since elapsed is below 3000 this equals 3000 - elapsed; e.g. 1200 ms elapsed
                // waits 1800 ms, so the slide starts about 3 s after startTime.
                int timeLeft = Math.abs(elapsed - 3000);
                new Handler().postDelayed(this::playTranslateAnimation, timeLeft);
            } else {
                logoImage.startAnimation(translateAnimation);
            }
        } catch (Throwable t) {
        }
    }

    private void openMainActivity() {
        Intent i = new Intent(this, MainActivity.class);
        // Closes any activities above an existing MainActivity in the task.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            // Launch extras are forwarded to MainActivity; any failure copying them is ignored and
            // MainActivity still opens.
            i.putExtras(getIntent().getExtras());
        } catch (Throwable th) {
        }
        startActivity(i);
        // Finishing keeps the splash off the back stack.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, the guard in maybeStartAnimation blocks the slide.
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing paused here lets the delayed retry below pick up an init that finished while
        // the activity was in the background.
        paused = false;
        // Starts the translate animation only once the ad step is done and the activity is not paused.
        new Handler(Looper.getMainLooper()).postDelayed(this::maybeStartAnimation, 250);
    }
}
