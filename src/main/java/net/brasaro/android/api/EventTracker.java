/*
 * Every entry point funnels into logEvent, which hands the name and parameters to the
 * AnalyticsManager instance. The other methods are aliases that differ only in whether they add an
 * empty parameter map. Sessions are marked by a start event and an end event that carry the
 * screen's class name.
 */
package net.brasaro.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

import net.brasaro.android.analytics.AnalyticsManager;

/**
 * Named events, with or without parameters, as the screens and the Application raise them.
 */
public final class EventTracker {
    public static void logEvent(String name, Map<String, String> parameters) {
        AnalyticsManager.getInstance().logEvent(name, parameters);
    }

    public static void logSimpleEvent(String name) {
        logEvent(name, Collections.<String, String>emptyMap());
    }

    public static void tagEvent(String name, Map<String, String> parameters) {
        logEvent(name, parameters);
    }

    public static void trackEvent(String name, Map<String, String> parameters) {
        logEvent(name, parameters);
    }

    public static void trackAction(String name) {
        logSimpleEvent(name);
    }

    public static void trackGoal(String name) {
        logSimpleEvent(name);
    }

    /** A screen that counts as a session of its own starts being seen. */
    public static void startSession(Context context) {
        // The screen is the context's simple class name; for example, an activity class
        // SearchActivity gives {Screen=SearchActivity}.
        logEvent("SessionStart", Collections.singletonMap("Screen", context.getClass().getSimpleName()));
    }

    public static void endSession(Context context) {
        logEvent("SessionEnd", Collections.singletonMap("Screen", context.getClass().getSimpleName()));
    }
}
