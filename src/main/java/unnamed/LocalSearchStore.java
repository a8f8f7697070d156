/*
 * Constructed from a context, which the empty constructor does not keep.
 */
package unnamed;

import android.content.Context;

/**
 * The searches kept on this device apart from the account's recents.
 */
public final class LocalSearchStore {

    public LocalSearchStore(Context context) {
    }
}
