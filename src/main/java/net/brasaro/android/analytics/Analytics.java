package net.brasaro.android.analytics;

/**
 * The static name for sending an event: it goes to the {@link AnalyticsManager}.
 */
public final class Analytics {
    private Analytics() {
    }

    public static void trackEvent(String category, String action, String label) {
        AnalyticsManager.getInstance().trackEvent(category, action, label);
    }
}
