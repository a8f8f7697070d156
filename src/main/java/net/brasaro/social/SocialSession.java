package net.brasaro.social;

/**
 * The user's session with the account service; the recent searches are shared through it.
 */
public class SocialSession {
    // The recent searches, through the Application's bridge
    private final SessionDataSource dataSource;
    private boolean signedIn;
    private String name;
    private String token;

    public SocialSession(SessionDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /** Set from the saved social state at startup. */
    public final void setSignedIn(boolean signedIn) {
        this.signedIn = signedIn;
    }

    final boolean isSignedIn() {
        return signedIn;
    }

    final String getName() {
        return name;
    }

    final String getToken() {
        return token;
    }

    final void signIn(String name, String token) {
        this.signedIn = true;
        this.name = name;
        this.token = token;
    }

    final void signOut() {
        signedIn = false;
        name = null;
        token = null;
        dataSource.clearSession();
    }
}
