package unnamed;

import android.content.Context;
import android.content.res.Resources;

/**
 * Holds the application's resources, set at startup, for code that has no context of its own.
 */
public final class ResourceCache {
    private static Resources resources;

    private ResourceCache() {
    }

    public static void initialise(Context context) {
        resources = context.getResources();
    }
}
