package unnamed;

import android.content.Context;

/**
 * The application context, set once at start, for classes that are reached without a context.
 */
public final class ContextHolder {
    private static Context context;

    private ContextHolder() {
    }

    public static void setContext(Context applicationContext) {
        context = applicationContext;
    }

    public static Context getContext() {
        return context;
    }
}
