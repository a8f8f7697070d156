/*
 * Keeps the recent-search list in memory, replaces it wholesale from RecentSearchStorage on load,
 * and hands out read-only views of it. Until load runs, getSessionData returns the empty list the
 * field starts with. clearSessionData swaps in a new empty list before clearing storage, so views
 * handed out earlier still show the old entries.
 */
package net.brasaro.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.brasaro.android.api.ApiConfig;
import net.brasaro.android.api.socialskyscanner.DateConverter;
import net.brasaro.android.api.socialskyscanner.DateParser;
import net.brasaro.android.api.socialskyscanner.RecentSearchStorage;
import net.brasaro.social.SocialSession;

import unnamed.LocalSearchStore;

/**
 * The account's recent searches: loaded from the recents file at start, handed to the social
 * session as its data, and dropped, file and all, when the user logs out.
 */
public final class RecentSearchHistory {
    private final RecentSearchStorage storage;
    private List<Map<String, Object>> sessionData = new ArrayList<Map<String, Object>>();

    public RecentSearchHistory(SocialSession session, LocalSearchStore localSearches, RecentSearchStorage storage,
            Map<String, ?> parsers, DateParser dateParser, DateConverter dateConverter, ApiConfig config) {
        this.storage = storage;
    }

    public final void load() {
        // Replaces the list reference, not its contents: the list storage.load returns becomes the
        // one the views wrap.
        sessionData = storage.load();
    }

    public final List<Map<String, Object>> getSessionData() {
        return Collections.unmodifiableList(sessionData);
    }

    public final void clearSessionData() {
        sessionData = new ArrayList<Map<String, Object>>();
        storage.clear();
    }
}
