package net.brasaro.android.analytics;

import android.content.Context;

/**
 * The application context as the analytics and the feature settings see it.
 */
public final class AnalyticsContext {
    private final Context context;

    public AnalyticsContext(Context context) {
        this.context = context.getApplicationContext();
    }
}
