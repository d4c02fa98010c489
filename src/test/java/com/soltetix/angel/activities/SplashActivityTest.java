/*
 * Robolectric tests of the launch screen against a local HTTP server from AppDataServer, which
 * records each request it gets. A first start sends lastQuoteUpdate 0 and the language, stores the
 * ad frequencies and quotes from the answer, and opens MainActivity with the launch extras. Later
 * starts ask at most once a day, a failed request leaves the next start to ask again, an app-open
 * ad is waited for only on a later start, and a pause after the logo has slid in must not open
 * home twice. run advances both real time, for the network thread, and looper time, for the
 * timers.
 */
package com.soltetix.angel.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import ads.AdNetwork;
import com.soltetix.angel.R;
import com.sun.net.httpserver.HttpServer;
import server.AppDataServer;
import util.AdConfig;

import java.io.IOException;
import java.time.Duration;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private HttpServer server;

    @Before
    public void startServer() throws IOException {
        AppDataServer.requests.clear();
        // Requests are cleared first so each test counts its own requests from zero.
        server = AppDataServer.start(AppDataServer.PORT, AppDataServer.DATA);
    }

    @After
    public void stopServer() {
        // Zero delay closes the server at once, so the next test can bind the same port.
        server.stop(0);
    }

    /** Lets the splash's request and timers run; the screen it opens, or null while it waits. */
    static Intent run(SplashActivity splash) throws InterruptedException {
        // Up to 200 rounds of 10 ms real sleep, so the request thread can work, and 100 ms of
        // looper time, so timers fire: about 2 s real and 20 s simulated before it returns null.
        for (int i = 0; i < 200; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    static Intent launch(Intent intent) throws InterruptedException {
        return run(Robolectric.buildActivity(SplashActivity.class, intent).setup().get());
    }

    @Test
    public void firstStartStoresTheServersQuotesAndOpensHomeWithTheLaunchExtras() throws Exception {
        // The "alarm" extra must be passed through unchanged to MainActivity.
        Intent next = launch(new Intent().putExtra("alarm", "true"));

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("true", next.getStringExtra("alarm"));
        assertEquals(1, AppDataServer.requests.size());
        // Zero says no quotes have been stored yet.
        assertEquals(0, AppDataServer.requests.get(0).getLong("lastQuoteUpdate"));
        // The language of the test's default locale.
        assertEquals("en", AppDataServer.requests.get(0).getString("language"));
        AdConfig config = AdConfig.getInstance();
        assertEquals(3, config.getInt("adFrequency"));
        assertEquals(2, config.getInt("adFrequency_boot"));
        assertTrue(config.getLong("last_quotes_update") > 0);

        JSONArray quotes = config.getJSONArray("quotes");
        assertEquals(3, quotes.length());
        // Built after the splash, so the quote it shows must come from the three server quotes
        // that replaced the stored ones.
        PaperActivity paper = Robolectric.buildActivity(PaperActivity.class).setup().get();
        String shown = ((TextView) paper.findViewById(R.id.paper_text)).getText().toString();
        boolean fromServer = false;
        for (int i = 0; i < quotes.length(); i++) {
            // |= makes one match among the stored quotes enough.
            fromServer |= quotes.getJSONObject(i).getString("t").equals(shown);
        }
        assertTrue(shown, fromServer);
    }

    @Test
    public void asksTheServerAtMostOnceADayWithTheStoredQuoteTime() throws Exception {
        launch(new Intent());
        // The second start on the same day sends no request but still opens home.
        assertEquals(MainActivity.class.getName(), launch(new Intent()).getComponent().getClassName());
        assertEquals(1, AppDataServer.requests.size());

        AdConfig config = AdConfig.getInstance();
        // Backdating by 25 hours (90,000,000 ms) puts the last check more than a day back, so the
        // next start asks again and sends the quote time stored from the first answer.
        config.putLong("last_app_update", System.currentTimeMillis() - 25 * 60 * 60 * 1000L);
        launch(new Intent());
        assertEquals(2, AppDataServer.requests.size());
        assertEquals(config.getLong("last_quotes_update"), AppDataServer.requests.get(1).getLong("lastQuoteUpdate"));
    }

    @Test
    public void withTheServerDownHomeStillOpensAndTheNextStartAsksAgain() throws Exception {
        server.stop(0);
        assertEquals(MainActivity.class.getName(), launch(new Intent()).getComponent().getClassName());
        // A failed request leaves last_app_update at 0, which is what makes the next start ask
        // again.
        assertEquals(0, AdConfig.getInstance().getLong("last_app_update"));

        server = AppDataServer.start(AppDataServer.PORT, AppDataServer.DATA);
        launch(new Intent());
        // One request, because the server was down and recorded nothing during the first launch.
        assertEquals(1, AppDataServer.requests.size());
        assertTrue(AdConfig.getInstance().getLong("last_app_update") > 0);
    }

    @Test
    public void onlyALaterStartWaitsForTheAppOpenAdToBeDismissed() throws Exception {
        // One app-open ad is offered; the first launch shows no dialog, so a first start does not
        // wait for it.
        AdNetwork.provide(AdNetwork.Format.APP_OPEN);
        launch(new Intent());
        assertNull(ShadowDialog.getLatestDialog());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // null after the full wait, because the later start holds home back while the ad is
        // showing.
        assertNull(run(splash));
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Dismissing the ad runs the close callback, which lets the splash go on to home.
        ad.dismiss();
        assertEquals(MainActivity.class.getName(), run(splash).getComponent().getClassName());
    }

    @Test
    public void aPauseOnceTheLogoHasSlidInOpensHomeOnlyOnce() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        View logo = controller.get().findViewById(R.id.imageView4);
        // Waits, at most 100 rounds, for the logo to become visible.
        for (int i = 0; i < 100 && logo.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // A further 1100 ms of looper time for the slide-in to finish before the pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        controller.pause().resume();
        assertEquals(MainActivity.class.getName(), run(controller.get()).getComponent().getClassName());
        // A second run that finds nothing shows the pause and resume did not start home again.
        assertNull(run(controller.get()));
    }
}
