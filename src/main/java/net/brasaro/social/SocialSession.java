/*
 * Keeps sign-in state in memory and mirrors it to SocialPreferences. restore must run before
 * signIn or signOut, since both write through the preferences it sets.
 */
package net.brasaro.social;

import unnamed.SocialPreferences;

/**
 * The user's session with the account service; the recent searches are shared through it.
 */
public class SocialSession {
    // The recent searches, through the Application's bridge
    private final SessionDataSource dataSource;
    private boolean signedIn;
    private String name;
    private String token;
    private SocialPreferences preferences;

    public SocialSession(SessionDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /** Set from the saved social state at startup. */
    public final void restore(SocialPreferences preferences) {
        // Kept so that later sign-ins and sign-outs are saved to the same preferences.
        this.preferences = preferences;
        signedIn = preferences.isSignedIn();
        name = preferences.getName();
        token = preferences.getToken();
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
        // Memory is updated first, then the name and token are saved.
        preferences.save(name, token);
    }

    final void signOut() {
        signedIn = false;
        name = null;
        token = null;
        // Memory and preferences are cleared before the data source is told, so the saved name and
        // token are already gone when clearSession runs.
        preferences.save(null, null);
        dataSource.clearSession();
    }
}
