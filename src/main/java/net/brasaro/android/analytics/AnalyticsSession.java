/*
 * Logs SessionStart and SessionEnd through the api EventTracker, each with a single Context
 * attribute. String.valueOf turns a null context into the text null instead of throwing.
 */
package net.brasaro.android.analytics;

import java.util.Collections;

import net.brasaro.android.api.EventTracker;
import net.brasaro.android.api.analytics.UserContext;

/**
 * Marks where the user starts and ends a session of their own in a part of the app, named by its
 * user context.
 */
public final class AnalyticsSession {
    public static void startSession(UserContext context) {
        EventTracker.logEvent("SessionStart", Collections.singletonMap("Context", String.valueOf(context)));
    }

    public static void endSession(UserContext context) {
        EventTracker.logEvent("SessionEnd", Collections.singletonMap("Context", String.valueOf(context)));
    }
}
