/*
 * It has a single method, so a lambda can implement it.
 */
package unnamed;

/**
 * A provider's sign-in as the social log-in waits for it: SocialAuthenticator hands it the result.
 */
public interface SocialSession {

    void onLoginResult(LoginResult result);
}
