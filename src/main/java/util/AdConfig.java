/*
 * Wraps the "settings" SharedPreferences file in a lazily made singleton with typed getters and
 * putters. Each call fetches the preferences again from the application instance, so it works only
 * after AndroidApp.onCreate has set that instance. Writes use apply, which updates the in-memory
 * values at once and saves to disk in the background. JSON arrays and objects go through their
 * string form, so a get after a put returns a newly parsed copy.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import com.soltetix.angel.AndroidApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's settings store: one SharedPreferences file. JSON values are kept as their text.
 */
public class AdConfig {
    private static AdConfig instance;

    /**
     * Instances hold no state of their own, and every one reads the same file.
     */
    public static AdConfig getInstance() {
        if (instance == null) {
            instance = new AdConfig();
        }
        return instance;
    }

    private SharedPreferences preferences() {
        return AndroidApp.Companion.getInstance().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return preferences().getLong(key, 0);
    }

    public void putLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /** An empty array when nothing is stored under the key. */
    public JSONArray getJSONArray(String key) throws JSONException {
        // Text stored under the key that is not a JSON array makes this throw JSONException.
        return new JSONArray(getString(key, "[]"));
    }

    public void putJSONArray(String key, JSONArray value) {
        putString(key, value.toString());
    }

    /** An empty object when nothing is stored under the key. */
    public JSONObject getJSONObject(String key) throws JSONException {
        return new JSONObject(getString(key, "{}"));
    }

    public void putJSONObject(String key, JSONObject value) {
        putString(key, value.toString());
    }
}
