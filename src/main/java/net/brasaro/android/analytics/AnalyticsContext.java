/*
 * Takes a context when constructed but keeps no field and offers no methods.
 */
package net.brasaro.android.analytics;

import android.content.Context;

/**
 * The application as the analytics and the feature settings see it; they read nothing from it yet.
 */
public final class AnalyticsContext {
    public AnalyticsContext(Context context) {
    }
}
