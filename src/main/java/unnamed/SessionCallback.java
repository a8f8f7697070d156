/*
 * Implementers get the whole SocialSession each time a new one arrives.
 */
package unnamed;

import net.brasaro.social.SocialSession;

/**
 * Told when the {@link HostProvider} has a new session for the user.
 */
public interface SessionCallback {

    void onSessionUpdate(SocialSession session);
}
