/*
 * Turns a search into a flat map of text attributes and passes named events on to EventTracker.
 * Missing places and dates become empty strings, so the map always carries the same eight keys
 * whatever the search.
 */
package net.brasaro.android.api;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import net.brasaro.android.api.model.Place;
import net.brasaro.android.api.model.Search;
import net.brasaro.android.api.model.destinations.FlexibleDateSkyscanner;

/**
 * Named events with attributes, as the search screens raise them; each goes to the {@link
 * EventTracker}.
 */
public class EventLogger {
    public static final String EVENT_WIDGET_SEARCH = "WidgetSearch";
    public static final String EVENT_WIDGET_RESULT = "WidgetResult";

    protected EventLogger() {
    }

    /**
     * Expects a search with passengers set; the cabin class goes through String.valueOf, so a
     * missing one is recorded as "null".
     */
    public static Map<String, String> searchAttributes(Search search) {
        Map<String, String> attributes = new HashMap<String, String>();
        attributes.put("Origin", code(search.getOrigin()));
        attributes.put("Destination", code(search.getDestination()));
        attributes.put("OutboundDate", date(search.getOutboundDate()));
        attributes.put("InboundDate", date(search.getInboundDate()));
        attributes.put("Adults", String.valueOf(search.getPassengers().getAdults()));
        attributes.put("Children", String.valueOf(search.getPassengers().getChildren()));
        attributes.put("Infants", String.valueOf(search.getPassengers().getInfants()));
        attributes.put("CabinClass", String.valueOf(search.getCabinClass()));
        return attributes;
    }

    public static void logEvent(String name, Map<String, String> attributes) {
        EventTracker.logEvent(name, attributes);
    }

    public static void trackEvent(String name) {
        // Sends an empty, unmodifiable map rather than null.
        logEvent(name, Collections.<String, String>emptyMap());
    }

    private static String code(Place place) {
        return place == null ? "" : place.nodeCode;
    }

    // Search dates are midnight UTC; a one-way search has no inbound date.
    private static String date(FlexibleDateSkyscanner date) {
        if (date == null) {
            return "";
        }
        // Builds a new formatter on each call, because SimpleDateFormat keeps internal state and
        // cannot be shared between threads. In UTC a midnight-UTC date prints as its own day, not
        // the local day before it.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date.getDate());
    }
}
