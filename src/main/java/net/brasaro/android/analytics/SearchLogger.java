/*
 * Passes the screen's log context, the choice and its value straight to Analytics as category,
 * action and label.
 */
package net.brasaro.android.analytics;

/**
 * Records what the user chose while building a search, as an event under the screen's log context:
 * the choice is the action and its value the label.
 */
public final class SearchLogger {
    public static void logSelection(String logContext, String selection, String label) {
        Analytics.trackEvent(logContext, selection, label);
    }
}
