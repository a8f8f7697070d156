// Stand-in for the Google Analytics v3 entry point, under the name the Application calls (the
// service is not served by any registry). It hands out trackers that write their hits to the log.
package com.google.analytics.tracking.android;

import android.content.Context;

public final class q {
    private static q instance;

    private q() {
    }

    public static synchronized q a(Context context) {
        if (instance == null) {
            instance = new q();
        }
        return instance;
    }

    /** The tracker for a tracking id. */
    public af a(String trackingId) {
        return new af(trackingId);
    }

    /** Makes the tracker the default one. */
    public void a(af tracker) {
    }
}
