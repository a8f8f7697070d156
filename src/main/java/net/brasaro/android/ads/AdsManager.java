/*
 * A single AdSettings instance backs both getInstance and getSettings, so the two calls return the
 * same object.
 */
package net.brasaro.android.ads;

/** The ad service as the log-in screens name it; its settings are itself. */
public class AdsManager {
    private static final AdSettings instance = new AdSettings();

    public static AdsManager getInstance() {
        return instance;
    }

    public final AdSettings getSettings() {
        return instance;
    }
}
