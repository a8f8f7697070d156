/*
 * Each call returns a fresh anonymous ActivityPlugin that overrides nothing, so nothing is shared
 * or cached between screens.
 */
package net.brasaro.android.activity;

import android.app.Activity;

import net.brasaro.android.analytics.AnalyticsTracker;
import net.brasaro.android.api.analytics.UserContext;

import unnamed.ActivityPlugin;
import unnamed.ItineraryFactory;

/**
 * Makes the component a search-flow screen adds for its place in the flow.
 */
public final class ActivityPluginFactory {
    public static ActivityPlugin create(Activity activity, ItineraryFactory itineraryFactory, AnalyticsTracker tracker,
            UserContext context) {
        return new ActivityPlugin() {
        };
    }
}
