/*
 * Forwards each event to the static Analytics.trackEvent, so it is recorded only once
 * AnalyticsManager has a tracker.
 */
package net.brasaro.android.analytics;

/**
 * The tracker handed to the drawer: each event goes to {@link Analytics}.
 */
public final class AnalyticsTrackerImpl implements AnalyticsTracker {

    @Override
    public final void trackEvent(String category, String action, String label) {
        Analytics.trackEvent(category, action, label);
    }
}
