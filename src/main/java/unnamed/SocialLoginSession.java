/*
 * Pairs a provider name with the SocialSession waiting on it: start asks the shared
 * SocialAuthenticator to sign in with that provider, and cancel unregisters the session.
 */
package unnamed;

import net.brasaro.social.SocialAuthenticator;

/** One provider's sign-in, started from its button. */
public final class SocialLoginSession {
    private final SocialSession task;
    private final String provider;

    public SocialLoginSession(SocialSession task, String provider) {
        this.task = task;
        this.provider = provider;
    }

    public void start() {
        SocialAuthenticator.getInstance().signIn(provider);
    }

    public void cancel() {
        SocialAuthenticator.getInstance().unregister(task);
    }
}
