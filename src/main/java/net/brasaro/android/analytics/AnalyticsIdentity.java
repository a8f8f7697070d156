/*
 * Gives this installation a lasting anonymous id. getUserId reads it from private shared
 * preferences and, the first time, generates one with UuidGenerator and stores it.
 */
package net.brasaro.android.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import net.brasaro.android.utility.UuidGenerator;

/**
 * The anonymous id analytics knows this installation by: made on first use and kept in shared
 * preferences, so it stays the same from one launch to the next.
 */
public final class AnalyticsIdentity {
    private static final String PREFERENCES_NAME = "analytics_identity";
    private static final String KEY_USER_ID = "user_id";

    private final SharedPreferences preferences;

    public AnalyticsIdentity(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public final String getUserId() {
        String userId = preferences.getString(KEY_USER_ID, null);
        if (userId == null) {
            userId = new UuidGenerator().generate();
            // apply writes to disk in the background, but the in-memory preferences already hold
            // the value, so a second call in the same run returns the same id.
            preferences.edit().putString(KEY_USER_ID, userId).apply();
        }
        return userId;
    }
}
