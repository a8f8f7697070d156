package net.brasaro.android.api;

/**
 * Timing of the server's search sessions.
 */
public final class SearchSessionConstants {
    /**
     * Added to the expiry the server gives a session to get the time the app refreshes it: a
     * minute before the server drops it.
     */
    public static final long EXPIRY_MARGIN_MILLIS = -60 * 1000L;

    private SearchSessionConstants() {
    }
}
