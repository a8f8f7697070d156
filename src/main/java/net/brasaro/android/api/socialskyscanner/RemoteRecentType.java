package net.brasaro.android.api.socialskyscanner;

/**
 * The kinds of recent search the account keeps. The alias is the "type" an entry of the recents
 * file and of the session data carries.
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
