/*
 * Logs a screen's link choice as one LinkSelected event through the api EventLogger, with Screen,
 * Link and Detail attributes.
 */
package net.brasaro.android.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * The analytics name of {@link net.brasaro.android.api.EventLogger}: the links a screen offers are
 * logged through it as one named event.
 */
public final class EventLogger {
    private static final String EVENT_LINK = "LinkSelected";

    /** E.g. ("Info", "Link", "Twitter"): the screen, the kind of link and which one. */
    public static void trackLink(String screen, String link, String detail) {
        // A new mutable map is made on each call, so no two events share their attributes.
        Map<String, String> attributes = new HashMap<String, String>();
        attributes.put("Screen", screen);
        attributes.put("Link", link);
        attributes.put("Detail", detail);
        net.brasaro.android.api.EventLogger.logEvent(EVENT_LINK, attributes);
    }
}
