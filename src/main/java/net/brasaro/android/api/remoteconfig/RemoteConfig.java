/*
 * Stores a chosen configuration URL in the app's private remote_config preferences. When nothing
 * has been stored, it falls back to the URL from ApiSettings.
 */
package net.brasaro.android.api.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;

import net.brasaro.android.api.ApiSettings;

/**
 * Which remote configuration (ad slots, feature switches) the app follows: the production one
 * unless another was chosen on the Ad Configuration screen.
 */
public final class RemoteConfig {
    private static final String PREFERENCES_NAME = "remote_config";
    private static final String KEY_CONFIG_URL = "config_url";

    private final SharedPreferences preferences;

    /**
     * Uses the application context, so keeping this object does not keep an Activity alive.
     */
    public RemoteConfig(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public final String getConfigUrl() {
        return preferences.getString(KEY_CONFIG_URL, ApiSettings.getInstance().getRemoteConfigUrl());
    }

    public final void setConfigUrl(String url) {
        // apply writes to disk in the background, but the new value can be read back from memory
        // at once.
        preferences.edit().putString(KEY_CONFIG_URL, url).apply();
    }
}
