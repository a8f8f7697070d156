/*
 * Static entry points for events, each passed to AnalyticsManager as a category, action and label.
 * The screen helpers use the user context's name() as the category and a fixed action.
 */
package net.brasaro.android.analytics;

import android.content.Context;

import net.brasaro.android.api.analytics.UserContext;

/**
 * The static name for sending an event: it goes to the {@link AnalyticsManager}.
 */
public final class Analytics {
    public static void trackEvent(String category, String action, String label) {
        AnalyticsManager.getInstance().trackEvent(category, action, label);
    }

    public static void trackPageView(UserContext context) {
        trackEvent(context.name(), "PageView", "");
    }

    public static void trackShare(UserContext context, Context screen) {
        // The label is the simple class name of the given screen's Context.
        trackEvent(context.name(), "Share", screen.getClass().getSimpleName());
    }

    public static void trackMenuKey(UserContext context) {
        trackEvent(context.name(), "MenuKey", "");
    }

    public static void trackBack(UserContext context) {
        trackEvent(context.name(), "Back", "");
    }
}
