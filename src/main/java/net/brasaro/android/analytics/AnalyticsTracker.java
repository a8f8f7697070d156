package net.brasaro.android.analytics;

/**
 * The name the drawer's analytics listener uses for an {@link EventTracker}.
 */
public interface AnalyticsTracker extends EventTracker {
}
