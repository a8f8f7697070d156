/*
 * An in-memory map from Search to its results, keyed by the Search's equals and hashCode. A second
 * put for an equal search replaces the first, and get returns null for a search never stored.
 */
package net.brasaro.android;

import java.util.HashMap;
import java.util.Map;

import net.brasaro.android.api.model.Search;

/**
 * The results found for each search, held in memory for the process.
 */
public final class SearchResultsDAO {
    private final Map<Search, Object> results = new HashMap<Search, Object>();

    // The search engine stores results from its own thread while screens read them.
    public final synchronized void put(Search search, Object searchResults) {
        results.put(search, searchResults);
    }

    public final synchronized Object get(Search search) {
        return results.get(search);
    }
}
