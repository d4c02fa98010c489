/*
 * Serves one quote per calendar day. While the day is unchanged, nextQuote returns the cached
 * "last_cookie" quote. On a new day it draws a random quote from the persisted unread pool, caches
 * it, and removes it from the pool so quotes do not repeat until the pool runs out. An empty pool
 * refills from the persisted full list, and an empty full list refills from the bundled asset for
 * the device language. All state lives in AdConfig; the quotes field is a working copy reloaded on
 * each draw.
 */
package alarm;

import com.soltetix.angel.AndroidApp;

import util.AdConfig;
import h5.RandomUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuoteRepository {
    private static QuoteRepository instance;

    private List quotes = new ArrayList<Quote>();

    static public QuoteRepository getInstance() {
        if (instance == null) {
            instance = new QuoteRepository();
        }
        return instance;
    }

    /**
     * Also stores today's day-of-year, so only the first call on a new day returns true and later
     * calls that day see a match. Any failure counts as a new day.
     */
    private boolean isNewDay() {
        try {
            int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            int lastDay = AdConfig.getInstance().getInt("last_day");
            AdConfig.getInstance().putInt("last_day", currentDay);
            return currentDay != lastDay;
        } catch (Throwable ignore) {
        }
        return true;
    }

    /**
     * Refill order is the unread pool, then the full list through loadQuotes, then the asset.
     */
    private void loadUnreadQuotes() {
        try {
            quotes = new ArrayList<Quote>();
            JSONArray array = AdConfig.getInstance().getJSONArray("quotes_unread");
            for (int i = 0; i < array.length(); i++) {
                quotes.add(Quote.fromJson(array.getJSONObject(i)));
            }
        } catch (Throwable ignore) {
        }
        if (quotes.size() == 0) {
            loadQuotes();
        }
    }

    /**
     * When nothing is stored yet, the asset seeds both the unread pool and the full list, so later
     * refills come from storage instead of re-reading the asset.
     */
    private void loadQuotes() {
        try {
            quotes = new ArrayList<Quote>();
            JSONArray array = AdConfig.getInstance().getJSONArray("quotes");
            for (int i = 0; i < array.length(); i++) {
                quotes.add(Quote.fromJson(array.getJSONObject(i)));
            }
        } catch (Throwable ignore) {
        }
        if (quotes.size() == 0) {
            loadQuotesFromAssets();
            saveUnreadQuotes();
            saveQuotes(quotes);
        }
    }

    /**
     * Expects {"quotes": {"<language>": [{"t": ..., "a": ...}]}}. A language missing from the file
     * falls back to "en".
     */
    private void loadQuotesFromAssets() {
        try {
            String assetLanguage = Locale.getDefault().getLanguage();
            JSONObject root = new JSONObject(readQuotesFile());
            JSONObject quotes = root.getJSONObject("quotes");

            if (!quotes.has(assetLanguage)) {
                assetLanguage = "en";
            }

            JSONArray json = quotes.getJSONArray(assetLanguage);
            this.quotes = new ArrayList<Quote>();
            for (int i = 0; i < json.length(); i++) {
                JSONObject item = json.getJSONObject(i);
                Quote record = new Quote();
                record.text = item.getString("t");
                record.author = item.getString("a");
                this.quotes.add(record);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void saveUnreadQuotes() {
        JSONArray array = new JSONArray();
        for (Quote record : (List<Quote>) quotes) {
            try {
                array.put(record.toJson());
            } catch (JSONException ignore) {
            }
        }

        AdConfig.getInstance().putJSONArray("quotes_unread", array);
    }

    private void saveQuotes(List quotes) {
        JSONArray array = new JSONArray();
        for (Quote record : (List<Quote>) quotes) {
            try {
                array.put(record.toJson());
            } catch (JSONException ignore) {
            }
        }

        AdConfig.getInstance().putJSONArray("quotes", array);
    }

    /**
     * The drawn quote is cached before it is removed, and the smaller pool is saved so the same
     * quote is not drawn again.
     */
    public Quote nextQuote() {
        if (!isNewDay()) {
            try {
                Quote quote = Quote.fromJson(AdConfig.getInstance().getJSONObject("last_cookie"));
                if (quote != null) {
                    return quote;
                }
            } catch (Throwable ignore) {
            }
        }

        loadUnreadQuotes();
        int index = RandomUtil.randomInt(0, quotes.size() - 1);
        Quote quote = (Quote) quotes.get(index);

        try {
            AdConfig.getInstance().putJSONObject("last_cookie", quote.toJson());
        } catch (JSONException ignore) {
        }

        quotes.remove(index);
        saveUnreadQuotes();
        return quote;
    }

    /**
     * Reads the whole asset with one read into a buffer sized by available(), and returns null if
     * opening or reading fails.
     */
    public String readQuotesFile() {
        String appQuotes = null;

        try {
            InputStream is = AndroidApp.Companion.getInstance().getAssets().open("quotes.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            appQuotes = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return appQuotes;
    }
}
