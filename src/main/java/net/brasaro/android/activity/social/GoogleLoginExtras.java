/*
 * EXTRAS is an empty map that cannot be changed, so readers get no entries and any attempt to put
 * into it throws UnsupportedOperationException.
 */
package net.brasaro.android.activity.social;

import java.util.Collections;
import java.util.Map;

/** What Google log-in would ask Play services for; the stand-in takes nothing. */
public final class GoogleLoginExtras {
    public static final Map<Object, Object> EXTRAS = Collections.emptyMap();
}
