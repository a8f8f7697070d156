/*
 * Logs search events through the api EventLogger, building each from that logger's
 * searchAttributes for the search.
 */
package net.brasaro.android.analytics;

import java.util.Map;

import net.brasaro.android.api.EventLogger;
import net.brasaro.android.api.analytics.UserContext;
import net.brasaro.android.api.model.Search;

/**
 * Search events: a search run, and its results page shown.
 */
public final class SearchAnalytics {
    public static void trackSearch(Search search, UserContext userContext) {
        Map<String, String> attributes = EventLogger.searchAttributes(search);
        // The Context attribute is written into the map that searchAttributes returned, so that
        // map must be mutable.
        attributes.put("Context", userContext.name());
        EventLogger.logEvent("Search", attributes);
    }

    public static void trackResultsPage(Search search) {
        EventLogger.logEvent("ResultsPage", EventLogger.searchAttributes(search));
    }
}
