/*
 * Drives the activity chain by hand. Each round sleeps briefly in real time so the HTTP server's
 * thread can answer, then moves the main looper's clock 100 ms ahead so posted callbacks and
 * timers fire. It then checks whether the current screen asked to start another. show prints the
 * visible view tree, which print walks depth-first, naming app-defined ids and text.
 */
package com.soltetix.angel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltetix.angel.activities.MainActivity;
import com.soltetix.angel.activities.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.AppDataServer;

/**
 * Starts the app under Robolectric, its host here, as a launcher does (mvn test -Dtest=AppLauncher):
 * with the server stand-in running, it opens SplashActivity, lets its timers run, follows each
 * screen it opens until the home screen, and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        // Started before any activity, so requests made while SplashActivity is created find it
        // listening; the finally stops it even when a screen throws.
        HttpServer server = AppDataServer.start(AppDataServer.PORT, AppDataServer.DATA);
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            Activity screen = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
            show(screen);
            // At most 300 rounds, about 3 s of real sleep and 30 s of looper time; after that the
            // loop ends whether or not MainActivity was reached.
            for (int i = 0; i < 300 && !(screen instanceof MainActivity); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Intent next = shadowOf(screen).getNextStartedActivity();
                if (next != null) {
                    show(screen);
                    // getNextStartedActivity gives only the intent, so the class named in its
                    // component is built and set up here.
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
                    screen = controller.get();
                    show(screen);
                }
            }
            System.out.println("Server requests: " + AppDataServer.requests);
        } finally {
            server.stop(0);
        }
    }

    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.findViewById(android.R.id.content), "  ");
    }

    private static void print(View view, String indent) {
        // Hidden or fully transparent views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0) {
            return;
        }
        // Only ids whose top byte is 0x7f, the package id of the app's own resources, get a name;
        // framework and generated ids print as unnamed.
        String name = view.getId() == View.NO_ID || view.getId() >>> 24 != 0x7f ? null
                : view.getResources().getResourceEntryName(view.getId());
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + (name == null ? "text" : name) + ": " + ((TextView) view).getText().toString().replace('\n', ' '));
        } else if (name != null) {
            System.out.println(indent + name + " (" + view.getClass().getSimpleName() + ")");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
