package com.soltetix.angel;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import ads.AdNetwork;

import h5.AdCallback;

import util.AdConfig;

import java.util.Locale;

/**
 * The application: creates the "Angels" and "Alarm" notification channels and loads and shows
 * the ads of the ad network. Callers reach it through the static Companion, as from Kotlin.
 */
public class AndroidApp extends Application {
    public static final Companion Companion = new Companion();
    private static AndroidApp instance;

    private boolean interstitialAd;
    private boolean appOpenAd;
    /** The activity an app-open ad is shown over once it has loaded. */
    private Activity currentActivity;

    public static final class Companion {
        public AndroidApp getInstance() {
            return instance;
        }

        /** The device language, e.g. "en". */
        public String getLanguage() {
            return Locale.getDefault().getLanguage();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("Angels", "Angels", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
            // High importance, so a firing alarm's full-screen notification can open the alarm screen.
            manager.createNotificationChannel(new NotificationChannel("Alarm", "Alarm", NotificationManager.IMPORTANCE_HIGH));
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    public void loadBannerAd(ViewGroup container, WindowManager windowManager) {
        if (container != null && AdNetwork.load(AdNetwork.Format.BANNER)) {
            container.addView(AdNetwork.banner(this));
        }
    }

    /** The callback, if any, hears only of a failed load. */
    public void loadInterstitialAd(AdCallback callback) {
        interstitialAd = interstitialAd || AdNetwork.load(AdNetwork.Format.INTERSTITIAL);
        if (!interstitialAd && callback != null) {
            callback.onAdFailed();
        }
    }

    /** False while the remote setting displayInterstitialAd turns interstitials off. */
    public boolean isInterstitialAdLoaded() {
        return interstitialAd && AdConfig.getInstance().getBoolean("displayInterstitialAd", true);
    }

    public void showInterstitialAd(Activity activity, AdCallback callback) {
        interstitialAd = false;
        AdNetwork.show(activity, () -> onAdClosed(callback));
    }

    /**
     * A failed load calls onAdFailed. With a callback, a loaded ad is shown at once over the
     * current activity; without one it waits for showAppOpenAd.
     */
    public void loadAppOpenAd(AdCallback callback) {
        appOpenAd = appOpenAd || AdNetwork.load(AdNetwork.Format.APP_OPEN);
        if (callback == null) {
            return;
        }
        if (!appOpenAd) {
            callback.onAdFailed();
        } else if (currentActivity != null) {
            showAppOpenAd(currentActivity, callback);
        }
    }

    public boolean isAppOpenAdLoaded() {
        return appOpenAd;
    }

    public void showAppOpenAd(Activity activity, AdCallback callback) {
        appOpenAd = false;
        AdNetwork.show(activity, () -> onAdClosed(callback));
    }

    private static void onAdClosed(AdCallback callback) {
        callback.onAdClosed();
        callback.onAdDismissed();
    }
}
