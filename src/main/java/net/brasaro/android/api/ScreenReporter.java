/*
 * Forwards a screen name to the PageTracker instance as a page view and keeps no state of its own.
 */
package net.brasaro.android.api;

import unnamed.PageTracker;

/**
 * Reports a screen the user opened that has no activity of its own to record a page view (a drawer
 * entry, a panel).
 */
public final class ScreenReporter {
    public static void reportScreen(String screenName) {
        PageTracker.getInstance().trackPage(screenName);
    }
}
