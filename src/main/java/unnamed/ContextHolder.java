/*
 * Static holder: getContext returns null until setContext is called, and a later call replaces the
 * context.
 */
package unnamed;

import android.content.Context;

/**
 * Holds the application context, set at startup, for code that has no context of its own.
 */
public final class ContextHolder {
    private static Context context;

    public static void setContext(Context applicationContext) {
        context = applicationContext;
    }

    public static Context getContext() {
        return context;
    }
}
