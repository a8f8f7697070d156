/*
 * A singleton over a private SharedPreferences file named "settings" that implements AppSettings.
 * getInstance(Context) must run first; the no-argument getInstance only returns what that call
 * made. initialiseDefaults seeds language, country and currency from the device locale and never
 * overwrites a stored value. The device locale defaults sit under their own keys, separate from
 * the user's choices. firstLaunch is fixed at construction from whether a launch time was stored.
 * The debug server and host overrides fall back to the configured endpoint or to null.
 */
package net.brasaro.android;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Currency;
import java.util.Locale;

import net.brasaro.android.api.AppConfig;

/**
 * The user's settings, kept in shared preferences: language, country, currency, distance unit, the
 * server and hosts a debug build talks to, and the last launch.
 */
public final class Settings extends AppSettings {
    private static final String PREFERENCES_NAME = "settings";

    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_COUNTRY = "country";
    private static final String KEY_CURRENCY = "currency";
    private static final String KEY_DISTANCE_UNIT = "distance_unit";
    private static final String KEY_DEFAULT_LANGUAGE = "default_language";
    private static final String KEY_DEFAULT_COUNTRY = "default_country";
    private static final String KEY_SERVER_URL = "server_url";
    private static final String KEY_SERVER_INDEX = "server_index";
    private static final String KEY_LAST_LAUNCH_TIME = "last_launch_time";
    private static final String KEY_ORCHESTRATION_HOST = "orchestration_host";
    private static final String KEY_ACCOUNT_HOST = "account_host";

    // For a device locale with no country, which has no currency of its own
    private static final String FALLBACK_CURRENCY = "USD";

    /**
     * Null until getInstance(Context) runs; set only there, under the class lock.
     */
    private static Settings instance;

    private final SharedPreferences preferences;
    // Read before any launch time is stored, so it stays true for the whole first launch
    private final boolean firstLaunch;

    private Settings(SharedPreferences preferences) {
        this.preferences = preferences;
        this.firstLaunch = !preferences.contains(KEY_LAST_LAUNCH_TIME);
    }

    /**
     * Synchronized so two first calls cannot each build an instance. The application context is
     * used so the singleton never holds on to an activity.
     */
    public static synchronized Settings getInstance(Context context) {
        if (instance == null) {
            instance = new Settings(context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME,
                    Context.MODE_PRIVATE));
        }
        return instance;
    }

    /** The settings the Application made with {@link #getInstance(Context)}. */
    public static Settings getInstance() {
        return instance;
    }

    /**
     * Call this at startup before reading the settings. Each missing key is filled from
     * Locale.getDefault(), while a key already present, whatever its value, is left alone. A
     * single editor batches the writes into one apply. For example, device locale fr_FR with
     * nothing stored gives language "fr", country "FR" and currency "EUR".
     */
    public final void initialiseDefaults() {
        Locale device = Locale.getDefault();
        SharedPreferences.Editor editor = preferences.edit();
        if (!preferences.contains(KEY_LANGUAGE)) {
            editor.putString(KEY_LANGUAGE, device.getLanguage());
        }
        if (!preferences.contains(KEY_COUNTRY)) {
            editor.putString(KEY_COUNTRY, device.getCountry());
        }
        if (!preferences.contains(KEY_CURRENCY)) {
            editor.putString(KEY_CURRENCY, currencyOf(device));
        }
        editor.apply();
    }

    /**
     * Currency.getInstance throws IllegalArgumentException for a locale with no country, or with a
     * country that is not a supported ISO 3166 code. A bare "en" locale, for example, falls back
     * to the constant.
     */
    private static String currencyOf(Locale locale) {
        try {
            return Currency.getInstance(locale).getCurrencyCode();
        } catch (IllegalArgumentException e) {
            return FALLBACK_CURRENCY;
        }
    }

    @Override
    public final String getLanguage() {
        // Returns the empty default until initialiseDefaults or setLanguage has stored a value.
        return preferences.getString(KEY_LANGUAGE, "");
    }

    @Override
    public final void setLanguage(String language) {
        preferences.edit().putString(KEY_LANGUAGE, language).apply();
    }

    @Override
    public final String getCountry() {
        return preferences.getString(KEY_COUNTRY, "");
    }

    @Override
    public final String getCountryCode() {
        // Reads the same stored value as getCountry, so the two SettingsStore methods always
        // agree.
        return getCountry();
    }

    @Override
    public final void setCountry(String country) {
        preferences.edit().putString(KEY_COUNTRY, country).apply();
    }

    @Override
    public final String getCurrency() {
        // Falls back to the same currency that a country-less locale gets, so an unseeded store
        // and a store seeded from such a locale agree.
        return preferences.getString(KEY_CURRENCY, FALLBACK_CURRENCY);
    }

    @Override
    public final void setCurrency(String currency) {
        preferences.edit().putString(KEY_CURRENCY, currency).apply();
    }

    @Override
    public final int getDistanceUnit() {
        // Returns 0, metric, when no value was ever stored.
        return preferences.getInt(KEY_DISTANCE_UNIT, 0);
    }

    @Override
    public final Locale getDefaults() {
        // Reads Locale.getDefault() on every call rather than anything stored, unlike
        // getStoredDefaults.
        return Locale.getDefault();
    }

    @Override
    public final Locale getStoredDefaults() {
        // Only the language key is checked, because storeDefaults writes both keys in one apply; a
        // missing language therefore means nothing was stored.
        if (!preferences.contains(KEY_DEFAULT_LANGUAGE)) {
            return null;
        }
        // For example, stored "en" and "GB" rebuild Locale en_GB.
        return new Locale(preferences.getString(KEY_DEFAULT_LANGUAGE, ""), preferences.getString(KEY_DEFAULT_COUNTRY, ""));
    }

    @Override
    public final void storeDefaults(Locale defaults) {
        // Both parts go into a single edit, so this method never leaves a language stored without
        // its country.
        preferences.edit().putString(KEY_DEFAULT_LANGUAGE, defaults.getLanguage())
                .putString(KEY_DEFAULT_COUNTRY, defaults.getCountry()).apply();
    }

    /** The server a debug build talks to: the same as {@link #getServerUrl()}. */
    public final String getDebugServer() {
        return getServerUrl();
    }

    /** The server URL set from the About screen, else the configured server. */
    public final String getServerUrl() {
        // A stored URL always wins; without one, the endpoint from AppConfig is looked up fresh on
        // each call.
        return preferences.getString(KEY_SERVER_URL, AppConfig.getEndpoints().getServerUrl());
    }

    public final void setServerUrl(String serverUrl) {
        preferences.edit().putString(KEY_SERVER_URL, serverUrl).apply();
    }

    /** The position of the chosen server in the About screen's server list. */
    public final int getServerIndex() {
        // Returns 0, the first list entry, when nothing was chosen. The index is stored apart from
        // the URL, so the two match only when the caller sets both.
        return preferences.getInt(KEY_SERVER_INDEX, 0);
    }

    public final void setServerIndex(int serverIndex) {
        preferences.edit().putInt(KEY_SERVER_INDEX, serverIndex).apply();
    }

    /** True throughout the first launch, when no launch time had been stored yet. */
    public final boolean isFirstLaunch() {
        return firstLaunch;
    }

    public final void setLastLaunchTime(long time) {
        // Once this is stored, the next process start builds an instance whose firstLaunch is
        // false; the current instance keeps its value.
        preferences.edit().putLong(KEY_LAST_LAUNCH_TIME, time).apply();
    }

    /** The orchestration host chosen on the About screen, or null when none was chosen. */
    public final String getOrchestrationHost() {
        // Returns null rather than a configured fallback, so each caller decides on the default
        // host.
        return preferences.getString(KEY_ORCHESTRATION_HOST, null);
    }

    public final void setOrchestrationHost(String host) {
        // In SharedPreferences, putString with null removes the key, so setting null brings back
        // the null result.
        preferences.edit().putString(KEY_ORCHESTRATION_HOST, host).apply();
    }

    /** The account host chosen on the About screen, or null when none was chosen. */
    public final String getAccountHost() {
        return preferences.getString(KEY_ACCOUNT_HOST, null);
    }

    public final void setAccountHost(String host) {
        preferences.edit().putString(KEY_ACCOUNT_HOST, host).apply();
    }
}
