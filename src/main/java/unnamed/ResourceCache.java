/*
 * Its initialise method stores nothing, so calling it changes no state here.
 */
package unnamed;

import android.content.Context;

/**
 * Startup's hook for the application's resources; code without a context reads none yet.
 */
public final class ResourceCache {
    public static void initialise(Context context) {
    }
}
