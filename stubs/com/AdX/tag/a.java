// Stand-in for the AdX tracking tag, under the name the Application calls (the service is not
// served by any registry). Events go to the log instead of the tracking partner.
package com.AdX.tag;

import android.content.Context;
import android.util.Log;

public final class a {
    private a() {
    }

    /** Reports an event with its data and currency. */
    public static void a(Context context, String event, String data, String currency) {
        Log.i("AdX", event + " " + data + " " + currency);
    }
}
