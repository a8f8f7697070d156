// Stand-in for Facebook sign-in and sharing: no Facebook SDK is on the class path, so it answers
// as a device without the Facebook app does.
package net.brasaro.social.facebook;

import net.brasaro.social.SocialProvider;

/**
 * The app's Facebook service, set up once by the Application.
 */
public final class FacebookService {
    private static FacebookService instance;

    /**
     * The interface has no methods, so an empty anonymous class suffices; one provider exists per
     * service instance, and getProvider returns it unchanged.
     */
    private final SocialProvider provider = new SocialProvider() {
    };

    private FacebookService() {
    }

    /**
     * The market code and locale would set up the Facebook SDK; the stand-in has none to give
     * them to.
     */
    public static void initialise(String marketCode, String locale) {
        // Each call builds a new instance, and with it a new provider; getInstance returns null
        // until the first call.
        instance = new FacebookService();
    }

    public static FacebookService getInstance() {
        return instance;
    }

    public final SocialProvider getProvider() {
        return provider;
    }
}
