/*
 * Wraps the app's default SharedPreferences for two values. The first is a running count of
 * automatic refreshes that can be read and reset in one call. The second is an ordered list of
 * custom environment URLs, stored as a single JSON array string that each access reads and parses
 * whole. Instances share no state beyond the preferences store itself. The clock-format helper is
 * static and reads the device setting rather than any preference.
 */
package net.brasaro.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.ContextHolder;

/**
 * App-wide values kept in the app's default SharedPreferences, and the clock format the device is
 * set to.
 */
public final class AppPreferences {
    private static final String KEY_AUTO_REFRESH_COUNT = "auto_refresh_count";
    private static final String KEY_CUSTOM_ENVIRONMENTS = "custom_environments";

    private final SharedPreferences preferences;

    private AppPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Not a singleton: every call wraps the default preferences again, using the context
     * ContextHolder already holds.
     */
    public static AppPreferences getInstance() {
        return new AppPreferences(ContextHolder.getContext());
    }

    /** 12 or 24, as the device's clock is set. */
    public static int getClockFormat(Context context) {
        return DateFormat.is24HourFormat(context) ? 24 : 12;
    }

    /** The automatic refreshes counted so far; reset sets the count back to zero once read. */
    public int getAutoRefreshCount(boolean reset) {
        // Zero when no count has ever been stored.
        int count = preferences.getInt(KEY_AUTO_REFRESH_COUNT, 0);
        if (reset) {
            // The value read above is still returned, so a read with reset gives the count from
            // before it went back to zero.
            preferences.edit().putInt(KEY_AUTO_REFRESH_COUNT, 0).apply();
        }
        return count;
    }

    /** The custom environment URLs, in the order they were added. */
    public List<String> getCustomEnvironments() {
        List<String> urls = new ArrayList<String>();
        JSONArray stored = readCustomEnvironments();
        for (int i = 0; i < stored.length(); i++) {
            // optString never throws, so an entry that is not a string still adds an element
            // rather than failing the whole read.
            urls.add(stored.optString(i));
        }
        return urls;
    }

    public void addCustomEnvironment(String url) {
        // Read, append, then write the whole array back; a URL already present is added again, at
        // the end.
        JSONArray stored = readCustomEnvironments();
        stored.put(url);
        preferences.edit().putString(KEY_CUSTOM_ENVIRONMENTS, stored.toString()).apply();
    }

    // Kept as one JSON array string, as a string set would lose the order
    private JSONArray readCustomEnvironments() {
        try {
            // The "[]" default makes a first read give an empty array without going through the
            // catch.
            return new JSONArray(preferences.getString(KEY_CUSTOM_ENVIRONMENTS, "[]"));
        } catch (JSONException e) {
            // A stored value that does not parse counts as no environments, and the next add
            // overwrites it with just the new URL.
            return new JSONArray();
        }
    }
}
