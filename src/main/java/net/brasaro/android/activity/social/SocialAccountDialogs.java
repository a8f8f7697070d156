/*
 * Holds each provider's account-dialog keys by integer code. Two providers have empty immutable
 * maps, and the third shares PlayServicesErrorDialogs.secondaryDialogs.
 */
package net.brasaro.android.activity.social;

import java.util.Collections;
import java.util.Map;

/** Each provider's dialogs about the device's account for it: Google's are Play services'. */
public final class SocialAccountDialogs {
    public static final Map<Integer, Object> WEIBO = Collections.emptyMap();
    public static final Map<Integer, Object> FACEBOOK = Collections.emptyMap();
    public static final Map<Integer, Object> GOOGLE = PlayServicesErrorDialogs.secondaryDialogs;
}
