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

/**
 * Per-network social login settings. The constructor is private, so instances come only from
 * createProviders.
 */
public final class SocialProviderConfig {

    public static Lookup createProviders(AdsManager ads, Context context) {
        // SocialButtonVisibility looks up these keys, and each key equals its config's label.
        // Renaming a key means changing both places.
        Map<String, SocialProviderConfig> configsByTag = new HashMap<String, SocialProviderConfig>();

        configsByTag.put("Weibo", new SocialProviderConfig(
                new WeiboLoginChecker(),
                WeiboLoginExtras.EXTRAS,
                SocialAccountDialogs.WEIBO,
                SocialErrorDialogs.WEIBO,
                "LoginWithWeibo", 
                R.id.activity_login_weibo, 
                "Weibo",
                new int[] {R.id.login_choice_social_container_spacer_between_facebook_and_weibo}));
        configsByTag.put("Google", new SocialProviderConfig(
                new PlayServicesChecker(ads, context),
                GoogleLoginExtras.EXTRAS,
                SocialAccountDialogs.GOOGLE,
                SocialErrorDialogs.GOOGLE,
                "LoginWithGoogle", 
                R.id.activity_login_google_plus, 
                "Google",
                new int[] {R.id.login_choice_social_container_spacer_between_google_and_facebook}));
        // Facebook has no spacer ids, so spacer registration and hiding do nothing for it. The
        // spacers next to it belong to Weibo and Google.
        configsByTag.put("Facebook", new SocialProviderConfig(
                new FacebookLoginChecker(),
                FacebookLoginExtras.EXTRAS,
                SocialAccountDialogs.FACEBOOK,
                SocialErrorDialogs.FACEBOOK,
                "LoginWithFacebook", 
                R.id.activity_login_facebook, 
                "Facebook",
                new int[] {}));

        return new SocialProviderLookup(configsByTag);
    }

    public interface Lookup {
        public SocialProviderConfig get(String socialNetwork);
    }

    /**
     * The view parameter is stored as iconId. tag is the "LoginWith..." string and label is the
     * network name.
     */
    private SocialProviderConfig(SocialLoginChecker loginScreen, Map<Object, Object> extras, Map<Integer, Object> viewsById, Map<Integer, Object> errorViews, String tag, int view, String label, int[] spacerIds) {
        this.loginScreen = loginScreen;
        this.extras = extras;
        this.viewsById = viewsById;
        this.errorViews = errorViews;
        this.tag = tag;
        this.iconId = view;
        this.label = label;
        this.spacerIds = spacerIds;
    }

    public final SocialLoginChecker loginScreen;
    public final Map<Object, Object> extras;
    public final Map<Integer, Object> viewsById;
    public final Map<Integer, Object> errorViews;
    public final String tag;
    public final String label;
    public final int iconId;
    public final int[] spacerIds;
}
