/*
 * Maps each kind of recent search to the alias stored under the type key, which RecentSearchWriter
 * writes and the storage looks parsers up by.
 */
package net.brasaro.android.api.socialskyscanner;

/**
 * The kinds of recent search the account keeps.
 */
public enum RemoteRecentType {
    transportSearch("transport"), carHireSearch("carhire"), hotelSearch("hotel");

    // The key that holds the alias.
    public static final String KEY = "type";

    public final String alias;

    private RemoteRecentType(String alias) {
        this.alias = alias;
    }
}
