/*
 * Process-wide singleton with no state of its own: refreshing the sessions means expiring every
 * entry in the shared SearchResultCache at once.
 */
package net.brasaro.android.api;

import android.content.Context;

import net.brasaro.android.api.searchresults.SearchResultCache;

/**
 * The app's search sessions with its server.
 */
public final class SessionManager {
    private static final SessionManager instance = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager get(Context context) {
        return instance;
    }

    public final void refresh() {
        SearchResultCache.getInstance().expireAll();
    }
}
