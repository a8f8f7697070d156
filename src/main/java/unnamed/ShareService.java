// Stand-in for the outside sharing service: no sharing SDK is on the class path, so it answers as
// a device without that service does.
package unnamed;

import android.content.Context;

import net.brasaro.social.SocialProvider;

/**
 * The app's outside sharing service, set up once by the Application.
 */
public final class ShareService {
    /**
     * Null until initialise runs, so getInstance called before that returns null.
     */
    private static ShareService instance;

    /**
     * An anonymous SocialProvider that adds nothing, made once per ShareService, so getProvider
     * always hands out the same object for an instance.
     */
    private final SocialProvider provider = new SocialProvider() {
    };

    private ShareService() {
    }

    /** The context would set up the sharing SDK; the stand-in has none to give it to. */
    public static void initialise(Context context) {
        // Each call replaces the instance, so a second initialise drops the earlier one and its
        // provider.
        instance = new ShareService();
    }

    public static ShareService getInstance() {
        return instance;
    }

    public final SocialProvider getProvider() {
        return provider;
    }
}
