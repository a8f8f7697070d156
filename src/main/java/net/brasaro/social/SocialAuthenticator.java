// Stand-in for the Facebook, Weibo and Google sign-in services, none of which this device has.
package net.brasaro.social;

import java.util.HashMap;
import java.util.Map;

import unnamed.LoginResult;
import unnamed.SocialLoginSession;
import unnamed.SocialSession;

/** Runs a provider's sign-in and hands the result to the session registered for it. */
public final class SocialAuthenticator {
    /**
     * Created eagerly as the single shared instance.
     */
    private static final SocialAuthenticator instance = new SocialAuthenticator();

    /**
     * One session per provider name, so registering the same provider again replaces the earlier
     * session.
     */
    private final Map<String, SocialSession> sessions = new HashMap<String, SocialSession>();

    public static SocialAuthenticator getInstance() {
        return instance;
    }

    public SocialLoginSession startSession(SocialSession task, String flow, String tag, String provider) {
        return new SocialLoginSession(task, provider);
    }

    public void register(SocialSession session, String provider) {
        sessions.put(provider, session);
    }

    public void unregister(SocialSession session) {
        // Removes one entry whose value equals the session. A session registered under two
        // providers stays under the other one.
        sessions.values().remove(session);
    }

    /**
     * A provider with no registered session does nothing. "Google" reports PLAY_SERVICES_MISSING,
     * and every other provider reports AUTHENTICATION_ERROR.
     */
    public void signIn(String provider) {
        SocialSession session = sessions.get(provider);
        if (session != null) {
            session.onLoginResult(provider.equals("Google") ? LoginResult.PLAY_SERVICES_MISSING
                    : LoginResult.AUTHENTICATION_ERROR);
        }
    }
}
