/*
 * Hands out a single shared instance whose only answer is the fixed remote configuration URL. No
 * setting or build flag changes that URL, and the constructor is private, so getInstance is the
 * only way in.
 */
package net.brasaro.android.api;

/**
 * Where the app's services are found when nothing was chosen in a debug build.
 */
public final class ApiSettings {
    // Nothing serves this host; the app reads no remote configuration yet
    private static final String REMOTE_CONFIG_URL = "http://config.example/flightapp/remoteconfig-android/config.json";

    private static final ApiSettings instance = new ApiSettings();

    private ApiSettings() {
    }

    public static ApiSettings getInstance() {
        return instance;
    }

    /** The production remote configuration. */
    public final String getRemoteConfigUrl() {
        return REMOTE_CONFIG_URL;
    }
}
