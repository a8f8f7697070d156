package unnamed;

import android.content.Context;

/**
 * The searches kept on this device apart from the account's recents. The recent-search history
 * is built with one; it reads nothing from it yet.
 */
public final class LocalSearchStore {

    public LocalSearchStore(Context context) {
    }
}
