// Stand-in for Google Play services' availability check (not served by any registry). It answers
// as a device without Play services does.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {
    public static int isGooglePlayServicesAvailable(Context context) {
        // Ignores the device and always answers SERVICE_MISSING, unlike Play services, which
        // checks what is installed and answers SUCCESS when it is usable.
        return ConnectionResult.SERVICE_MISSING;
    }
}
