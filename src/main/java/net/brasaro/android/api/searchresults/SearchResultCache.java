/*
 * Keeps one process-wide instance with two maps keyed by the same search id. updateExpiry is the
 * only method that writes to them, and it always writes both, so a search and its expiry always
 * appear as a pair. Every method synchronizes on the instance, so callers on different threads see
 * the maps in a consistent state.
 */
package net.brasaro.android.api.searchresults;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.brasaro.android.api.model.Search;

/**
 * What the app knows of each itinerary-list search session, by the id of the search that opened
 * it: the search it runs, and when the app should refresh it before the server drops it.
 */
public final class SearchResultCache {
    private static final SearchResultCache instance = new SearchResultCache();

    private final Map<String, Search> searches = new HashMap<String, Search>();
    private final Map<String, Date> expiries = new HashMap<String, Date>();

    private SearchResultCache() {
    }

    public static SearchResultCache getInstance() {
        return instance;
    }

    public final synchronized Date getExpiryTime(String id) {
        return expiries.get(id);
    }

    public final synchronized void updateExpiry(String id, Search search, Date expiry) {
        searches.put(id, search);
        expiries.put(id, expiry);
    }

    public final synchronized Search getSearch(String id) {
        return searches.get(id);
    }

    /**
     * Sets every stored expiry to the current time and keeps the searches, so every session looks
     * due for refresh; ids that were never stored stay absent.
     */
    public final synchronized void expireAll() {
        for (Map.Entry<String, Date> expiry : expiries.entrySet()) {
            expiry.setValue(new Date());
        }
    }
}
