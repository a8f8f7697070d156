/*
 * Each added provider goes straight to the SocialLoginStarter's startLogin, so adding a provider
 * begins its log-in.
 */
package unnamed;

/** Sets up the log-in of each provider the choice screen offers. */
public final class SocialLoginHelper {
    private final SocialLoginStarter starter;

    SocialLoginHelper(SocialLoginStarter starter) {
        this.starter = starter;
    }

    public void addProvider(SocialProviderConfig provider) {
        starter.startLogin(provider);
    }
}
