/*
 * Robolectric tests of the quote screen and of the quote store behind it. The screen shows the
 * day's quote and author, shares the quote's link through a chooser, opens settings and closes on
 * return with a sound. QuoteRepository hands out one quote per day and goes through every stored
 * quote before any repeats. All state lives in AdConfig under "quotes", "quotes_unread" and
 * "last_day", which the tests read and write directly. nextDay shifts the stored day so that the
 * next nextQuote call counts as a new day.
 */
package com.soltetix.angel.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import alarm.Quote;
import alarm.QuoteRepository;
import com.soltetix.angel.R;
import com.soltetix.angel.Sounds;
import util.AdConfig;

import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaperActivityTest {
    /**
     * Prefix every share link must start with; the tests check only what follows it, by length and
     * by allowed characters.
     */
    private static final String SHARE = "http://localhost:8377/share/";

    /** As if the last quote was shown on another day. */
    private static void nextDay() {
        // Moves the stored day instead of the clock, so the repository's day comparison no longer
        // matches today on its next call.
        AdConfig.getInstance().putInt("last_day", AdConfig.getInstance().getInt("last_day") + 1);
    }

    private static String text(PaperActivity paper, int id) {
        // The cast means the id must name a TextView in the inflated layout, or it throws
        // ClassCastException.
        return ((TextView) paper.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheDaysQuoteAndSharesItsLink() {
        // Installed before the activity is built so the players the screen creates land in
        // Sounds.players, which the last assertion searches.
        Sounds.install();
        PaperActivity paper = Robolectric.buildActivity(PaperActivity.class).setup().get();
        // Called after the screen picked its quote; because a second call on the same day returns
        // the same quote, this yields the one on screen.
        Quote quote = QuoteRepository.getInstance().nextQuote();
        assertEquals(quote.text, text(paper, R.id.paper_text));
        // The author is wrapped in dashes, so author "A" reads "-A-".
        assertEquals("-" + quote.author + "-", text(paper, R.id.author));

        paper.findViewById(R.id.paper_button_share).performClick();
        // The share button starts a chooser, and the actual ACTION_SEND intent rides inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(paper).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(quote.getShareUrl(), send.getStringExtra(Intent.EXTRA_TEXT));
        // Guards against a link that is only the prefix with no code after it.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).length() > SHARE.length());

        // Each getNextStartedActivity call consumes one started intent; the chooser is already
        // taken, so this one is the settings screen.
        paper.findViewById(R.id.main_settings).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(paper).getNextStartedActivity().getComponent().getClassName());
        paper.findViewById(R.id.paper_button_return).performClick();
        assertTrue(paper.isFinishing());
        // Searches all players because the wind sound need not be the last one created.
        assertTrue(Sounds.players.stream().anyMatch(p -> shadowOf(p).getDataSource().equals(Sounds.raw(R.raw.sound_type_wind))));
    }

    @Test
    public void oneQuoteADayAndNoneAgainUntilAllWereShown() throws Exception {
        QuoteRepository repository = QuoteRepository.getInstance();
        Quote today = repository.nextQuote();
        // A repeat call on the same day must not advance.
        assertEquals(today.text, repository.nextQuote().text);

        // Read after the first nextQuote, which has filled the stored list.
        int count = AdConfig.getInstance().getJSONArray("quotes").length();
        Set<String> shown = new HashSet<>();
        shown.add(today.text);
        // Runs count - 1 more days; add returns false on a repeat, so every day must bring an
        // unseen quote.
        for (int day = 1; day < count; day++) {
            nextDay();
            assertTrue(shown.add(repository.nextQuote().text));
        }
        assertEquals(0, AdConfig.getInstance().getJSONArray("quotes_unread").length());
        nextDay();
        // With 3 quotes: days 0 to 2 show all three and empty "quotes_unread"; day 3 refills it
        // with 3, takes one and leaves 2, which is count - 1.
        assertTrue(shown.contains(repository.nextQuote().text));
        assertEquals(count - 1, AdConfig.getInstance().getJSONArray("quotes_unread").length());
    }

    @Test
    public void anEmptyAuthorHidesTheAuthorLine() {
        // A stored quote is a JSON object with "t" for its text and "a" for its author; with a
        // single quote the screen has to show this one.
        JSONArray quotes = new JSONArray().put(new JSONObject(Map.of("t", "Only words", "a", "")));
        AdConfig.getInstance().putJSONArray("quotes", quotes);
        PaperActivity paper = Robolectric.buildActivity(PaperActivity.class).setup().get();
        assertEquals("Only words", text(paper, R.id.paper_text));
        assertEquals(View.GONE, paper.findViewById(R.id.author).getVisibility());
    }

    @Test
    public void theShareLinkCarriesACodeOfItsOwnQuote() {
        // Built directly, without the repository; same author and different text, so differing
        // links show the code depends on the quote itself.
        Quote first = new Quote();
        first.text = "One";
        first.author = "A";
        Quote second = new Quote();
        second.text = "Two";
        second.author = "A";
        assertTrue(first.getShareUrl().startsWith(SHARE));
        assertNotEquals(first.getShareUrl(), second.getShareUrl());
        assertTrue(first.getShareUrl().substring(SHARE.length()).matches("[A-Za-z0-9/]+"));
    }

    @Test
    public void assetQuotesFollowTheDeviceLanguageElseEnglish() throws Exception {
        // The default locale is global to the JVM, so it is restored in finally for the tests that
        // run after this one.
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(Locale.GERMAN);
            // With nothing stored, nextQuote loads the asset quotes for the current language.
            QuoteRepository.getInstance().nextQuote();
            String german = AdConfig.getInstance().getJSONArray("quotes").toString();
            assertTrue(german, german.contains("Engel"));

            // Emptying both lists and moving to a new day makes the next call load the assets
            // again, this time for French.
            AdConfig.getInstance().putJSONArray("quotes", new JSONArray());
            AdConfig.getInstance().putJSONArray("quotes_unread", new JSONArray());
            Locale.setDefault(Locale.FRENCH);
            nextDay();
            QuoteRepository.getInstance().nextQuote();
            String fallback = AdConfig.getInstance().getJSONArray("quotes").toString();
            assertTrue(fallback, fallback.contains("Angel of"));
        } finally {
            Locale.setDefault(before);
        }
    }
}
