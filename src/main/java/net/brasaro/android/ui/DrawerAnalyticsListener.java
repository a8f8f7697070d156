/*
 * Reports drawer open and close events to the analytics tracker under the "Drawer" category with
 * an empty label, so one event is recorded per open or close.
 */
package net.brasaro.android.ui;

import android.view.View;

import net.brasaro.android.analytics.AnalyticsTracker;

import unnamed.DrawerEventListener;

public final class DrawerAnalyticsListener implements DrawerEventListener {
    private final AnalyticsTracker tracker;

    public DrawerAnalyticsListener(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * Slide offsets arrive many times during one drag, and nothing is recorded for them.
     */
    @Override
    public final void onDrawerSlide(final View drawerView, final float slideOffset) {
    }

    @Override
    public final void onDrawerOpened(final View drawerView) {
        tracker.trackEvent("Drawer", "DrawerOpen", "");
    }

    @Override
    public final void onDrawerClosed(final View drawerView) {
        tracker.trackEvent("Drawer", "DrawerClosed", "");
    }
}
