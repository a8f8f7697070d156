// Stand-in for Weibo sign-in and sharing: no Weibo SDK is on the class path, so it answers as a
// device without the Weibo app does.
package net.brasaro.social.weibo;

import net.brasaro.social.SocialProvider;

/**
 * The app's Weibo service, set up once by the Application.
 */
public final class WeiboService {
    private static WeiboService instance;

    /**
     * Created with the instance; getProvider hands back this same object on every call.
     */
    private final SocialProvider provider = new SocialProvider() {
    };

    private WeiboService() {
    }

    /** The app key would set up the Weibo SDK; the stand-in has none to give it to. */
    public static void initialise(String appKey) {
        // Every call replaces the instance and its provider; getInstance gives null before any
        // call.
        instance = new WeiboService();
    }

    public static WeiboService getInstance() {
        return instance;
    }

    public final SocialProvider getProvider() {
        return provider;
    }
}
