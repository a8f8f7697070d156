/*
 * A one-method contract for sending an event as a category, action and label.
 */
package net.brasaro.android.analytics;

/**
 * Sends an event under a category, action and label, for the classes that are handed a tracker
 * (the drawer actions).
 */
public interface EventTracker {
    void trackEvent(String category, String action, String label);
}
