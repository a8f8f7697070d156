/*
 * Packs a share's action, label and extra into a map and logs it as a Share event. A null value
 * stays in the HashMap and is printed as null.
 */
package net.brasaro.android.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the social manager's share events to the {@link AnalyticsManager}.
 */
public final class SocialEvents {
    public static void trackShare(String action, String label, String extra) {
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("action", action);
        parameters.put("label", label);
        parameters.put("extra", extra);
        AnalyticsManager.getInstance().logEvent("Share", parameters);
    }
}
