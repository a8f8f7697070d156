package net.brasaro.social;

/**
 * The user's session with the account service; the recent searches are shared through it.
 */
public class SocialSession implements unnamed.SocialSession {
    // The recent searches, through the Application's bridge
    private final SessionDataSource dataSource;
    private boolean signedIn;

    public SocialSession(SessionDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /** Set from the saved social state at startup. */
    public final void setSignedIn(boolean signedIn) {
        this.signedIn = signedIn;
    }
}
