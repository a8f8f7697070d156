/*
 * Returns a new AnalyticsTrackerImpl on each call; the instances hold no state.
 */
package net.brasaro.android.analytics;

/**
 * Gives the tracker screens hand to their components.
 */
public final class AnalyticsProvider {

    public final AnalyticsTracker get() {
        return new AnalyticsTrackerImpl();
    }
}
