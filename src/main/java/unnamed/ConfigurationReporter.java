/*
 * Builds one line from the settings and the analytics tracking id and hands it to the callback at
 * info level while constructing; making another reporter reports again.
 */
package unnamed;

import android.util.Log;

import net.brasaro.android.Settings;
import net.brasaro.android.api.AppConfig;

/**
 * Reports the user's configuration (language, country, currency and server) to analytics once,
 * when made, through its callback.
 */
public final class ConfigurationReporter {

    /** Where the report goes. */
    public interface Callback {
        void trackLog(int severity, String message);
    }

    public ConfigurationReporter(Settings settings, AppConfig.AnalyticsConfig analyticsConfig, Callback callback) {
        // The line reads, e.g., "Configuration for ID: language L, country C, currency K, server
        // S", with each value taken from the settings at this moment.
        callback.trackLog(Log.INFO, "Configuration for " + analyticsConfig.getTrackingId() + ": language "
                + settings.getLanguage() + ", country " + settings.getCountry() + ", currency "
                + settings.getCurrency() + ", server " + settings.getServerUrl());
    }
}
