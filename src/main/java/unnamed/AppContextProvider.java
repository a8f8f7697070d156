package unnamed;

import android.content.Context;

/**
 * Holds the application context for the advert views, so they keep no activity alive.
 */
public final class AppContextProvider {
    private final Context context;

    public AppContextProvider(Context context) {
        this.context = context;
    }
}
