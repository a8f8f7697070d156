/*
 * Per-network social login settings held in final fields. createProviders builds one config each
 * for Weibo, Google and Facebook, keyed by those names, and wraps the map in a
 * SocialProviderLookup. SocialLoginFlowFactory reads the checker, extras, dialogs, tag, label and
 * button id to start a login, and SocialButtonVisibility reads the checker and spacer ids to hide
 * spacers.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import net.brasaro.android.R;
import net.brasaro.android.activity.social.FacebookLoginChecker;
import net.brasaro.android.activity.social.FacebookLoginExtras;
import net.brasaro.android.activity.social.GoogleLoginExtras;
import net.brasaro.android.activity.social.PlayServicesChecker;
import net.brasaro.android.activity.social.SocialAccountDialogs;
import net.brasaro.android.activity.social.SocialErrorDialogs;
import net.brasaro.android.activity.social.SocialLoginChecker;
import net.brasaro.android.activity.social.WeiboLoginChecker;
import net.brasaro.android.activity.social.WeiboLoginExtras;
import net.brasaro.android.ads.AdsManager;

public final class SocialProviderConfig {

    public static Lookup createProviders(AdsManager ads, Context context) {
        // Keys must match the strings SocialButtonVisibility passes to get: "Google", "Facebook"
        // and "Weibo".
        Map<String, SocialProviderConfig> configs = new HashMap<String, SocialProviderConfig>();

        configs.put("Weibo", new SocialProviderConfig(
                new WeiboLoginChecker(),
                WeiboLoginExtras.EXTRAS,
                SocialAccountDialogs.WEIBO,
                SocialErrorDialogs.WEIBO,
                "LoginWithWeibo", 
                R.id.activity_login_weibo, 
                "Weibo",
                new int[] {R.id.login_choice_social_container_spacer_between_facebook_and_weibo}));
        configs.put("Google", new SocialProviderConfig(
                new PlayServicesChecker(ads, context),
                GoogleLoginExtras.EXTRAS,
                SocialAccountDialogs.GOOGLE,
                SocialErrorDialogs.GOOGLE,
                "LoginWithGoogle", 
                R.id.activity_login_google_plus, 
                "Google",
                new int[] {R.id.login_choice_social_container_spacer_between_google_and_facebook}));
        configs.put("Facebook", new SocialProviderConfig(
                new FacebookLoginChecker(),
                FacebookLoginExtras.EXTRAS,
                SocialAccountDialogs.FACEBOOK,
                SocialErrorDialogs.FACEBOOK,
                "LoginWithFacebook", 
                R.id.activity_login_facebook, 
                "Facebook",
                new int[] {}));

        return new SocialProviderLookup(configs);
    }

    /**
     * get returns the config stored under a network name by createProviders.
     */
    public interface Lookup {
        public SocialProviderConfig get(String socialNetwork);
    }

    /**
     * tag is the "LoginWith..." string and label is the network name.
     */
    private SocialProviderConfig(SocialLoginChecker checker, Map<Object, Object> extras, Map<Integer, Object> accountDialogs, Map<Integer, Object> errorDialogs, String tag, int buttonId, String label, int[] spacerIds) {
        this.checker = checker;
        this.extras = extras;
        this.accountDialogs = accountDialogs;
        this.errorDialogs = errorDialogs;
        this.tag = tag;
        this.buttonId = buttonId;
        this.label = label;
        this.spacerIds = spacerIds;
    }

    /**
     * Reports whether the provider is available; SocialButtonVisibility reads it, and
     * SocialLoginFlowFactory passes it to the login button callbacks.
     */
    public final SocialLoginChecker checker;
    public final Map<Object, Object> extras;
    public final Map<Integer, Object> accountDialogs;
    public final Map<Integer, Object> errorDialogs;
    public final String tag;
    public final String label;
    public final int buttonId;
    /**
     * Ids of spacer views that SocialButtonVisibility registers and may hide. The array passed in
     * is stored directly, not copied.
     */
    public final int[] spacerIds;
}
