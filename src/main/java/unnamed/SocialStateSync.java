/*
 * Passes the same SocialPreferences to each session's restore, in list order; these are
 * net.brasaro.social sessions, and an empty list does nothing.
 */
package unnamed;

import java.util.List;

import net.brasaro.social.SocialSession;

/**
 * Puts the saved social state back into the sessions at startup.
 */
public final class SocialStateSync {

    public final void restore(SocialPreferences preferences, List<SocialSession> sessions) {
        for (SocialSession session : sessions) {
            session.restore(preferences);
        }
    }
}
