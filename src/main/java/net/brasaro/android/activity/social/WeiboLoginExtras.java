/*
 * EXTRAS is one shared, immutable, empty map, so no extra is passed and none can be added.
 */
package net.brasaro.android.activity.social;

import java.util.Collections;
import java.util.Map;

/** What Weibo log-in would ask its SDK for; the stand-in takes nothing. */
public final class WeiboLoginExtras {
    public static final Map<Object, Object> EXTRAS = Collections.emptyMap();
}
