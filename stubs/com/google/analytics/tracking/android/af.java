// Stand-in for a Google Analytics v3 tracker, under the name the Application calls (the service is
// not served by any registry). Hits go to the log instead of the network.
package com.google.analytics.tracking.android;

import android.util.Log;

public final class af {
    private static final String TAG = "Analytics";
    private final String trackingId;

    af(String trackingId) {
        this.trackingId = trackingId;
    }

    /** A hit of the given kind (such as an event or a log line) with one value. */
    public void a(int kind, String value) {
        Log.i(TAG, trackingId + " hit " + kind + ": " + value);
    }

    /** An event hit. */
    public void a(String category, String action, String label, Long value) {
        Log.i(TAG, trackingId + " event " + category + "/" + action + "/" + label + "/" + value);
    }

    /** A screen view hit. */
    public void c(String screenName) {
        Log.i(TAG, trackingId + " screen " + screenName);
    }
}
