/*
 * Wraps the "social" SharedPreferences file. save writes the name and token together with a
 * signed-in flag, and the getters read them back, giving false or null before anything is saved.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The social state saved across launches, in its own shared preferences.
 */
public final class SocialPreferences {
    private static final String PREFERENCES_NAME = "social";
    private static final String KEY_SIGNED_IN = "signed_in";
    private static final String KEY_NAME = "name";
    private static final String KEY_TOKEN = "token";

    private final SharedPreferences preferences;

    private SocialPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static SocialPreferences from(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return new SocialPreferences(context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE));
    }

    /** False until a sign-in has been saved. */
    public final boolean isSignedIn() {
        return preferences.getBoolean(KEY_SIGNED_IN, false);
    }

    public final String getName() {
        return preferences.getString(KEY_NAME, null);
    }

    public final String getToken() {
        return preferences.getString(KEY_TOKEN, null);
    }

    public final void save(String name, String token) {
        // The flag follows the token: saving a null token marks the user signed out but still
        // stores the name. apply writes to disk later, yet the getters see the new values at once.
        preferences.edit().putBoolean(KEY_SIGNED_IN, token != null).putString(KEY_NAME, name).putString(KEY_TOKEN, token).apply();
    }
}
