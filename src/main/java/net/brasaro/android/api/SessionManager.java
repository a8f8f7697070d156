package net.brasaro.android.api;

import android.content.Context;

import net.brasaro.android.api.searchresults.SearchResultCache;

/**
 * The app's search sessions with its server. After a switch of server the old server's sessions
 * are of no use; refresh marks them expired, so each is opened again on the new server when next
 * scheduled.
 */
public final class SessionManager {
    private static final SessionManager instance = new SessionManager();

    private SessionManager() {
    }

    /**
     * One for the app, whichever context asks.
     */
    public static SessionManager get(Context context) {
        return instance;
    }

    public final void refresh() {
        SearchResultCache.getInstance().expireAll();
    }
}
