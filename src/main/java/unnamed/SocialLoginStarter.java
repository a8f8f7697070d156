/*
 * Starts a social login for one provider config and returns its SocialAuthTask.
 */
package unnamed;

public interface SocialLoginStarter {

    public SocialAuthTask startLogin(SocialProviderConfig params);
}
