// Stand-in for Google Play services' ConnectionResult (not served by any registry): only the
// result codes the app reads.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
