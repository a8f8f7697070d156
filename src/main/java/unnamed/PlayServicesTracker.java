/*
 * Sends one analytics event with the category "PlayServices" and the action "Available".
 */
package unnamed;

import net.brasaro.android.analytics.Analytics;

/** Records that the device has Google Play services. */
public final class PlayServicesTracker {

    public static void onAvailable() {
        Analytics.trackEvent("PlayServices", "Available", "");
    }
}
