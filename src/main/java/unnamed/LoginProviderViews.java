/*
 * Hands screen creation to a SocialButtonVisibility built from the provider settings and the
 * screen's views, so its rules run in onCreate.
 */
package unnamed;

/** Shows the providers' spacers by SocialButtonVisibility's rules. */
public final class LoginProviderViews extends SocialCallbacks {
    private final SocialButtonVisibility visibility;

    public LoginProviderViews(SocialProviderConfig.Lookup providers, ViewRegistry views) {
        this.visibility = new SocialButtonVisibility(providers, views);
    }

    @Override
    public void onCreate() {
        visibility.onCreate();
    }
}
