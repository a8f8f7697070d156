/*
 * Maps each provider's integer codes to error-dialog keys. Two providers have none, and the third
 * reuses PlayServicesErrorDialogs.primaryDialogs, which SocialErrorDialogProvider matches by
 * value.
 */
package net.brasaro.android.activity.social;

import java.util.Collections;
import java.util.Map;

/** Each provider's error dialogs by code: Google's are Play services' own. */
public final class SocialErrorDialogs {
    public static final Map<Integer, Object> WEIBO = Collections.emptyMap();
    public static final Map<Integer, Object> FACEBOOK = Collections.emptyMap();
    public static final Map<Integer, Object> GOOGLE = PlayServicesErrorDialogs.primaryDialogs;
}
